/*
 * Gives callers typed access to the content row, logo, option text and option icon of the
 * setting_item_trueid layout and tracks whether a binding pass is pending. The inflate and bind
 * factories converge on the constructor, which maps the views by the slots in sViewsWithIds,
 * stores itself on the root and requests a rebind. executeBindings assigns no view values and only
 * clears mDirtyFlags under the instance lock, since the class holds no variables and observes no
 * fields.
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

public class SettingItemTrueidBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 go to the identified views and slot 0 to the root, giving the array length of
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnItemContent, 1);
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.textOption, 3);
        sViewsWithIds.put(R.id.iconOption, 4);
    }
    /**
     * Starts with every bit set; only executeBindings() returns it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout btnItemContent;
    @NonNull
    public final ImageView iconOption;
    /**
     * Neither image view is given content by this class, so callers set the logo and icon
     * themselves.
     */
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final TextViewPlus textOption;

    /**
     * The 0 passed to super means no observed fields; the casts throw ClassCastException if a slot
     * holds an unexpected view type.
     */
    public SettingItemTrueidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnItemContent = (LinearLayout) bindings[1];
        this.iconOption = (ImageView) bindings[4];
        this.imageLogo = (ImageView) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, after which setRootTag attaches this binding to
        // the root.
        this.layoutRoot.setTag(null);
        this.textOption = (TextViewPlus) bindings[3];
        setRootTag(root);
        // Starts the first binding pass, leaving the binding pending until it runs.
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock and calls requestRebind() only after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because the initial -1 and
     * invalidateAll's 1 are both nonzero; it reads under the same lock as the writers.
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
     * Returns true for every variableId and discards the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false since nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    /**
     * Its sole effect is to zero the flags, which makes hasPendingBindings false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Passes the default component; attachToRoot true adds the view to root.
     */
    @NonNull
    public static SettingItemTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingItemTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if DataBindingUtil maps setting_item_trueid to this class.
        return (SettingItemTrueidBinding)DataBindingUtil.inflate(inflater, R.layout.setting_item_trueid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingItemTrueidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then validates the view through bind.
     */
    @NonNull
    public static SettingItemTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_trueid, null, false), bindingComponent);
    }
    @NonNull
    public static SettingItemTrueidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A missing tag fails too, since equals(null) is false; any view from another layout throws
     * here with its actual tag in the message.
     */
    @NonNull
    public static SettingItemTrueidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_trueid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemTrueidBinding(bindingComponent, view);
    }
}
