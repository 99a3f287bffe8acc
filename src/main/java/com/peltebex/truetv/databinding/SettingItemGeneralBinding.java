/*
 * Gives callers direct references to the six views of the setting_item_general layout and tracks
 * whether a binding pass is still pending. Each static inflate or bind overload ends in the
 * constructor, either directly or through DataBindingUtil. The constructor maps the view tree once
 * into an array by the slots in sViewsWithIds, keeps typed references, then marks itself dirty and
 * schedules a rebind. executeBindings only clears mDirtyFlags, which is guarded by the instance
 * lock and is the only state that changes after construction.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class SettingItemGeneralBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * ids take slots 1 to 5 and the array length passed below is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnItemContent, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textSubTitle, 3);
        sViewsWithIds.put(R.id.textOption, 4);
        sViewsWithIds.put(R.id.iconOption, 5);
    }
    /**
     * Starts with every bit set; only executeBindings() brings it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout btnItemContent;
    @NonNull
    public final ImageView iconOption;
    /**
     * The root view from slot 0; it is kept only so the constructor can clear its layout tag.
     */
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final TextViewPlus textOption;
    @NonNull
    public final TextViewPlus textSubTitle;
    @NonNull
    public final TextViewPlus textTitle;

    /**
     * The 0 passed to super is the number of observed fields, so onFieldChange never has a field
     * to handle; each cast throws ClassCastException if the layout's view at that slot has another
     * type.
     */
    public SettingItemGeneralBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnItemContent = (LinearLayout) bindings[1];
        this.iconOption = (ImageView) bindings[5];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root view.
        this.layoutRoot.setTag(null);
        this.textOption = (TextViewPlus) bindings[4];
        this.textSubTitle = (TextViewPlus) bindings[3];
        this.textTitle = (TextViewPlus) bindings[2];
        setRootTag(root);
        // Schedules the first executeBindings pass, and until that pass runs the binding counts as
        // pending.
        invalidateAll();
    }

    /**
     * Writes bit 0 rather than restoring -1, since hasPendingBindings only tests for nonzero;
     * requestRebind is called after the synchronized block so the lock is not held while the
     * rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() runs, because both the initial value and invalidateAll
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
     * Ignores both arguments and returns true for any variableId, since the class keeps no
     * variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, because no fields are observed that could call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    /**
     * Writes no view properties; it only zeroes the flags so hasPendingBindings turns false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component; when attachToRoot is true the inflated view is added to root.
     */
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the cast holds only
        // while setting_item_general maps to this class.
        return (SettingItemGeneralBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_general, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then sends the view through bind for the tag
     * check.
     */
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_general, null, false), bindingComponent);
    }
    @NonNull
    public static SettingItemGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A missing tag also fails, since equals(null) is false, and the message shows the tag
     * actually found, so a view from any other layout is rejected before the constructor runs.
     */
    @NonNull
    public static SettingItemGeneralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemGeneralBinding(bindingComponent, view);
    }
}
