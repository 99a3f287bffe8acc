/*
 * Holds typed references to the root and the single title view of the setting_item_header_about
 * layout and records whether a binding pass is outstanding. The inflate and bind factories all
 * lead to the constructor, which maps the two views by the slots in sViewsWithIds, attaches itself
 * to the root and schedules a rebind. Binding consists only of clearing mDirtyFlags under the
 * instance lock, because the class holds no variables and observes no fields.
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

public class SettingItemHeaderAboutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives textTitle slot 1; slot 0 is the root, hence the array length of 2 in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textTitle, 1);
    }
    /**
     * Starts with every bit set; only executeBindings() brings it back to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Public so callers can set the header text directly; nothing in this class writes it.
     */
    @NonNull
    public final TextViewPlus textTitle;

    /**
     * Super receives 0 observed fields; a view of the wrong type at slot 0 or 1 makes its cast
     * throw ClassCastException.
     */
    public SettingItemHeaderAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[0];
        // Removes the layout tag that bind validated, before setRootTag stores this binding on the
        // root.
        this.layoutRoot.setTag(null);
        this.textTitle = (TextViewPlus) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and asks for the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock and requests the rebind only after releasing it, so
     * scheduling never runs while the lock is held.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings() runs, since both the initial value and invalidateAll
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
     * Accepts any variableId and stores nothing, returning true whatever is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With no observed fields there is never a change that warrants a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    /**
     * Leaves the views untouched and only zeroes the flags, which ends the pending state until the
     * next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Supplies the default component; with attachToRoot true the new view is added to root.
     */
    @NonNull
    public static SettingItemHeaderAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingItemHeaderAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Fails with ClassCastException if DataBindingUtil maps setting_item_header_about to a
        // different binding class.
        return (SettingItemHeaderAboutBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_header_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingItemHeaderAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then validates the result through bind.
     */
    @NonNull
    public static SettingItemHeaderAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_header_about, null, false), bindingComponent);
    }
    @NonNull
    public static SettingItemHeaderAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag differs from the expected layout tag, a null tag included, and
     * reports the tag it found.
     */
    @NonNull
    public static SettingItemHeaderAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_header_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemHeaderAboutBinding(bindingComponent, view);
    }
}
