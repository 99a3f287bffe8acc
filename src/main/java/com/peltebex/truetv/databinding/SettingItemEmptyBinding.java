/*
 * Binds the setting_item_empty layout, a LinearLayout root that holds one separator View. The
 * static factories inflate or wrap the layout, bind checks the root's layout tag, and the
 * constructor maps the two views into a two-slot array. There are no variables or observed fields,
 * so invalidateAll and executeBindings only set and clear a single dirty flag.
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
import android.widget.LinearLayout;

import com.peltebex.truetv.R;

public class SettingItemEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The private root view, kept so the constructor can clear its layout tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final View separateView;

    public SettingItemEmptyBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // No observable fields are reserved, so onFieldChange never requests a rebind.
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Two slots: 0 is the root and 1 is separateView, found through the ID map.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // With the root's tag cleared, a second call to bind on this view throws. setRootTag then
        // attaches this binding.
        this.mboundView0.setTag(null);
        this.separateView = (View)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because the layout has no bound values. requestRebind schedules
            // the pass that clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag under the lock, so hasPendingBindings turns false after a
        // pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static SettingItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SettingItemEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_empty, root, attachToRoot, component);
    }

    @NonNull
    public static SettingItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.setting_item_empty, null, false), component);
    }

    @NonNull
    public static SettingItemEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root whose tag isn't the setting_item_empty marker gets a RuntimeException instead
        // of a wrong cast.
        if (!"layout/setting_item_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SettingItemEmptyBinding(component, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        // The only ID entry, which puts the separator view in slot 1.
        sViewsWithIds.put(R.id.separateView, 1);
    }
}
