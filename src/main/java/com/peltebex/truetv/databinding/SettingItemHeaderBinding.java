/*
 * Wraps the setting_item_header layout, giving callers its title view and tracking whether a
 * binding pass is pending. Every inflate and bind overload arrives at the constructor, which maps
 * the root and title by the slots in sViewsWithIds, stores itself on the root and schedules a
 * rebind. executeBindings only resets mDirtyFlags, the single piece of mutable state, which every
 * read and write guards with the instance lock.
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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class SettingItemHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title takes slot 1 and the root slot 0, matching the length of 2 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textTitle, 1);
    }
    /**
     * Starts at -1 with every bit set, so the binding counts as pending from the start, and only
     * executeBindings returns it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final TextViewPlus textTitle;

    /**
     * The 0 given to super means no fields are observed; the casts throw ClassCastException if
     * slot 0 or 1 holds another view type.
     */
    public SettingItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        // The layout tag has been checked by bind and is dropped here; setRootTag next attaches
        // this binding to the root.
        this.layoutRoot.setTag(null);
        this.textTitle = (TextViewPlus) bindings[1];
        setRootTag(root);
        // Requests the first binding pass, which clears the flags set here.
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, returning
     * true from construction until a binding pass has run.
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
     * Returns true for every variableId without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false because nothing is observed whose change could require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    /**
     * Sets no view values; zeroing the flags is its whole effect, so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Falls back to the default component; attachToRoot true adds the new view to root.
     */
    @NonNull
    public static SettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil mapping setting_item_header to this class.
        return (SettingItemHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attaching, then passes the view through bind.
     */
    @NonNull
    public static SettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_header, null, false), bindingComponent);
    }
    @NonNull
    public static SettingItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws for any tag but the expected one, a null tag included, so views from other layouts
     * never reach the constructor.
     */
    @NonNull
    public static SettingItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemHeaderBinding(bindingComponent, view);
    }
}
