/*
 * Binds the item_end_result layout, a FrameLayout root around one TextViewPlus that is exposed as
 * tvStatusSearch. A caller gets an instance from an inflate overload, which inflates the layout,
 * or from bind, which wraps a view that is already inflated. In both cases the tag check in bind
 * or in DataBindingUtil comes before the constructor. The constructor maps the two views, then
 * marks the binding dirty. executeBindings later resets the flag and has no expressions to apply.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.R;

public class ItemEndResultBinding extends ViewDataBinding {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds view id to slot pairs for mapBindings; slot 0 is always the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tvStatusSearch sits in slot 1, so the slot count passed to mapBindings is 2.
        sViewsWithIds.put(R.id.tvStatusSearch, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvStatusSearch;
    /**
     * Sets the flag inside the lock, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see a reset that executeBindings has just made on another
        // thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always reports success and keeps nothing, because no variable is declared here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step; a concurrent invalidateAll
            // therefore lands either before or after, never in between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemEndResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree from root and fills slot 0 with the root and slot 1 with the view
        // whose id is R.id.tvStatusSearch.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        // Removes the root's layout tag once mapping no longer needs it.
        this.rootFrame.setTag(null);
        this.tvStatusSearch = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[1];
        setRootTag(root);
        // Sets mDirtyFlags from its initial all-ones value to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * The flag bits that are used for dirty checking
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemEndResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEndResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemEndResultBinding>inflate(inflater, com.peltebex.truetv.R.layout.item_end_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEndResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEndResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.item_end_result, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEndResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEndResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the tag that marks the root of item_end_result; for any other tag, including
        // null, it throws with that tag in the message.
        if (!"layout/item_end_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEndResultBinding(bindingComponent, view);
    }
}
