/*
 * Wraps the item_grid_channel layout, a FrameLayout root holding one RecyclerView that is exposed
 * as rycGrid. The static inflate and bind overloads both lead to the constructor, but only after
 * the root tag has been checked. The constructor finds the two views with mapBindings and marks
 * the binding dirty. Later calls to invalidateAll, hasPendingBindings and executeBindings read or
 * write the one mDirtyFlags field while locked on this instance.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltebex.truetv.R;

public class ItemGridChannelBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the slot that mapBindings must use for each view found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rycGrid is slot 1; with the root in slot 0 that makes the count of 2 used in the
        // constructor.
        sViewsWithIds.put(R.id.rycGrid, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView rycGrid;
    /**
     * Needs no other state: a single flag bit stands for everything, because nothing is bound.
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
        // Returns true until executeBindings resets the flags, which first happens after the
        // rebind scheduled from the constructor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable as set and stores none; the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flags in the same lock that invalidateAll uses, so both see a single value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemGridChannelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 0, is the number of observable fields, matching onFieldChange.
        super(bindingComponent, root, 0);
        // Slot 0 gets the root by its layout tag and slot 1 gets the view whose id is
        // R.id.rycGrid.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's layout tag once the mapping no longer needs it.
        this.rootFrame.setTag(null);
        // The view with id rycGrid must be a RecyclerView in the layout, or this cast throws.
        this.rycGrid = (RecyclerView) bindings[1];
        setRootTag(root);
        // Moves mDirtyFlags from all ones to 0x1 and asks for the first rebind.
        invalidateAll();
    }

    /**
     * The flag bits that are used for dirty checking
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemGridChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGridChannelBinding>inflate(inflater, com.peltebex.truetv.R.layout.item_grid_channel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGridChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the root through bind, which
        // checks its tag.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.item_grid_channel, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGridChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGridChannelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout before construction, showing the tag it carries.
        if (!"layout/item_grid_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridChannelBinding(bindingComponent, view);
    }
}
