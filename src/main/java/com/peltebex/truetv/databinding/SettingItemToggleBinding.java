/*
 * Exposes the content row, title, subtitle and switch of the setting_item_toggle layout as typed
 * fields and tracks whether a binding pass is pending. The factory methods all end in the
 * constructor, which walks the view tree once into an array indexed by sViewsWithIds, then
 * attaches itself to the root and schedules a rebind. The switch state is not bound here;
 * executeBindings only clears mDirtyFlags, which is guarded by the instance lock.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class SettingItemToggleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4 to the four identified views; slot 0 is the root, so mapBindings is
     * asked for 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnItemContent, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textSubTitle, 3);
        sViewsWithIds.put(R.id.iconToggle, 4);
    }
    /**
     * Starts with every bit set; only executeBindings() brings it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout btnItemContent;
    /**
     * A SwitchCompat that the class never reads or sets, so callers own its checked state and
     * listeners.
     */
    @NonNull
    public final SwitchCompat iconToggle;
    /**
     * The root from slot 0, kept only so the constructor can clear its tag.
     */
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final TextViewPlus textSubTitle;
    @NonNull
    public final TextViewPlus textTitle;

    /**
     * Passes 0 observed fields to super; each cast throws ClassCastException if the view at that
     * slot has another type.
     */
    public SettingItemToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnItemContent = (LinearLayout) bindings[1];
        this.iconToggle = (SwitchCompat) bindings[4];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root view.
        this.layoutRoot.setTag(null);
        this.textSubTitle = (TextViewPlus) bindings[3];
        this.textTitle = (TextViewPlus) bindings[2];
        setRootTag(root);
        // Sets the pending state and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Stores 1 rather than -1, since only a nonzero value matters to hasPendingBindings;
     * requestRebind runs outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() runs, because the initial value and invalidateAll both
     * leave the flags nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, as no observed field exists to change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    /**
     * Touches no view, including the switch; it only zeroes the flags to end the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component; attachToRoot true adds the inflated view to root.
     */
    @NonNull
    public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Holds only while DataBindingUtil maps setting_item_toggle to this binding class;
        // otherwise the cast throws.
        return (SettingItemToggleBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_toggle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then lets bind check the tag before constructing.
     */
    @NonNull
    public static SettingItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_toggle, null, false), bindingComponent);
    }
    @NonNull
    public static SettingItemToggleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null or foreign tag throws before construction, and the message includes the tag found;
     * only a view inflated from setting_item_toggle passes.
     */
    @NonNull
    public static SettingItemToggleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_toggle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemToggleBinding(bindingComponent, view);
    }
}
