/*
 * Binds the fragment_setting layout to typed fields: the root LinearLayout in slot 0 plus seven
 * views found by id, each cast to its declared widget type. Construction maps the view tree into
 * an eight-slot array, fills the fields, tags the root and marks the binding dirty. There are no
 * variables or observed fields. The single dirty bit is set by invalidateAll and cleared by
 * executeBindings, which has nothing else to do.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.R;

public class FragmentSettingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots read by the constructor. For example, R.id.btnLogout maps to slot 7,
        // which becomes btnLogout.
        sViewsWithIds.put(com.peltebex.truetv.R.id.rycList, 1);
        sViewsWithIds.put(com.peltebex.truetv.R.id.loginContainer, 2);
        sViewsWithIds.put(com.peltebex.truetv.R.id.loginButtonContainer, 3);
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnLogin, 4);
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnRegister, 5);
        sViewsWithIds.put(com.peltebex.truetv.R.id.logoutButtonContainer, 6);
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnLogout, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout btnLogin;
    @NonNull
    public final android.widget.FrameLayout btnLogout;
    @NonNull
    public final android.widget.FrameLayout btnRegister;
    @NonNull
    public final android.widget.LinearLayout loginButtonContainer;
    @NonNull
    public final android.widget.FrameLayout loginContainer;
    @NonNull
    public final android.widget.LinearLayout logoutButtonContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rycList;

    public FragmentSettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local field ids, so onFieldChange never has anything to route.
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven id entries at 1 to 7. A cast that does not
        // match the layout's view type throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.FrameLayout) bindings[4];
        this.btnLogout = (android.widget.FrameLayout) bindings[7];
        this.btnRegister = (android.widget.FrameLayout) bindings[5];
        this.loginButtonContainer = (android.widget.LinearLayout) bindings[3];
        this.loginContainer = (android.widget.FrameLayout) bindings[2];
        this.logoutButtonContainer = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag makes any later bind on this view throw.
        this.mboundView0.setTag(null);
        this.rycList = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Leaves one dirty bit set so the first pass is due.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial all-ones value with bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The switch has no cases, so true is returned for any id.
        boolean variableSet = true;
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The only work is clearing the flag under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_setting under root, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged layout/fragment_setting_0 is accepted; anything else throws
        // RuntimeException.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
