/*
 * Wraps the item_channel_schedule layout, a FrameLayout root holding one ImageView, and exposes
 * that image as imageChannel. Each static inflate overload ends in either DataBindingUtil.inflate
 * or bind, and bind checks the root's layout tag before it runs the constructor. The constructor
 * finds the views through mapBindings and then calls invalidateAll. From then on invalidateAll,
 * hasPendingBindings and executeBindings share the single mDirtyFlags field under a lock on the
 * instance. No variables or observable fields are bound, so a rebind only clears the flags.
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
import android.widget.ImageView;

import com.peltebex.truetv.R;

public class ItemChannelScheduleBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // imageChannel takes slot 1, which is why the constructor reads bindings[1] and asks
        // mapBindings for 2 slots.
        sViewsWithIds.put(R.id.imageChannel, 1);
    }
    // views
    @NonNull
    public final ImageView imageChannel;
    @NonNull
    private final FrameLayout rootFrame;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because only one thing needs refreshing; any nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing; the class has no variable fields to
     * set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock ends the pending state until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public ItemChannelScheduleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding that it tracks no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageChannel = (ImageView) bindings[1];
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the layout tag that let mapBindings put the root in slot 0.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * The flag bits that are used for dirty checking
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemChannelScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChannelScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemChannelScheduleBinding>inflate(inflater, com.peltebex.truetv.R.layout.item_channel_schedule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChannelScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChannelScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, so
        // bind can check its tag; that root gets no layout params from a parent.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.item_channel_schedule, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChannelScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChannelScheduleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout has a different tag or none, and it is rejected here before
        // a cast in the constructor could fail.
        if (!"layout/item_channel_schedule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChannelScheduleBinding(bindingComponent, view);
    }
}
