package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class EplCountdownBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each countdown view a slot in the bindings array, starting at 1 because slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCoundownDay, 1);
        sViewsWithIds.put(R.id.tvCoundownDayName, 2);
        sViewsWithIds.put(R.id.tvCoundownHour, 3);
        sViewsWithIds.put(R.id.tvCoundownHourName, 4);
        sViewsWithIds.put(R.id.tvCoundownMin, 5);
        sViewsWithIds.put(R.id.tvCoundownMinName, 6);
    }

    @NonNull
    public final TextViewPlus tvCoundownDay;
    @NonNull
    public final TextViewPlus tvCoundownDayName;
    @NonNull
    public final TextViewPlus tvCoundownHour;
    @NonNull
    public final TextViewPlus tvCoundownHourName;
    @NonNull
    public final TextViewPlus tvCoundownMin;
    @NonNull
    public final TextViewPlus tvCoundownMinName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public EplCountdownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Six mapped views in slots 1 to 6 plus root slot 0 need an array of 7. Adding a view
        // means raising this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are filled by slot number, so each cast must match the view type at that slot in
        // the layout.
        this.tvCoundownDay = (TextViewPlus) bindings[1];
        this.tvCoundownDayName = (TextViewPlus) bindings[2];
        this.tvCoundownHour = (TextViewPlus) bindings[3];
        this.tvCoundownHourName = (TextViewPlus) bindings[4];
        this.tvCoundownMin = (TextViewPlus) bindings[5];
        this.tvCoundownMinName = (TextViewPlus) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag means this root no longer passes the check in bind().
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // Called last so no rebind is requested before the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass just marks everything clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static EplCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EplCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EplCountdownBinding>inflate(inflater, R.layout.epl_countdown, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EplCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EplCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached and its root layout parameters
        // have no parent.
        return bind(inflater.inflate(R.layout.epl_countdown, null, false), bindingComponent);
    }

    @NonNull
    public static EplCountdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EplCountdownBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag or for a view from another layout, before any cast is attempted.
        if (!"layout/epl_countdown_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EplCountdownBinding(bindingComponent, view);
    }
}
