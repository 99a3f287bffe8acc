/*
 * Binds the bar_tvs_connect layout and exposes typed fields for its text view and its two buttons,
 * with a FrameLayout as the root. A static table gives each view id a slot in the array that
 * mapBindings fills, and the constructor casts those slots into the final fields. Every inflate
 * and bind factory ends in the constructor, either directly or through DataBindingUtil, and bind
 * first checks the root's layout tag. One dirty-flag word, guarded by the instance lock, records
 * whether a rebind is pending. With no variables or observed fields, executeBindings only clears
 * that word.
 */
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
import android.widget.Button;
import android.widget.FrameLayout;

import com.peltebex.truetv.CustomResources.ButtonPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class BarTvsConnectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    // views
    @NonNull
    public final TextViewPlus textTvs;
    @NonNull
    public final Button textTvsClose;
    @NonNull
    public final ButtonPlus textTvsConnect;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_tvs, 1);
        sViewsWithIds.put(R.id.text_tvs_connect, 2);
        sViewsWithIds.put(R.id.text_tvs_close, 3);
    }

    public BarTvsConnectBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The size 4 is one more than the highest slot in sViewsWithIds (3), which gives every
        // mapped view a place in the array.
        final Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag that bind() checked, once the root has been captured.
        this.mboundView0.setTag(null);
        this.textTvs = (TextViewPlus) bindings[1];
        // Slot 3 holds the close button and slot 2 the connect button, matching the static table;
        // a cast fails with ClassCastException if the layout declares another view type under that
        // id.
        this.textTvsClose = (Button) bindings[3];
        this.textTvsConnect = (ButtonPlus) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set before requestRebind() runs, so hasPendingBindings() already reports true by then.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and stores nothing, because the binding declares no
        // variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static BarTvsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BarTvsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable DataBindingComponent bindingComponent) {
        return (BarTvsConnectBinding) DataBindingUtil.inflate(inflater, R.layout.bar_tvs_connect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BarTvsConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BarTvsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the inflater attaches nothing and does not apply the root's layout
        // parameters; bind() then checks the tag.
        return bind(inflater.inflate(R.layout.bar_tvs_connect, null, false), bindingComponent);
    }

    @NonNull
    public static BarTvsConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BarTvsConnectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here; for a missing tag the
        // message ends in "null".
        if (!"layout/bar_tvs_connect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarTvsConnectBinding(bindingComponent, view);
    }
}
