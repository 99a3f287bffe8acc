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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltebex.truetv.R;

/**
 * Binds the five views of item_all_channel_list by slot. No variables or observable fields are
 * involved.
 */
public class ItemAllChannelListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow the put order here and must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardItem, 1);
        sViewsWithIds.put(R.id.imgChannel, 2);
        sViewsWithIds.put(R.id.imageTag, 3);
        sViewsWithIds.put(R.id.iconCatchup, 4);
        sViewsWithIds.put(R.id.ccu_container, 5);
    }

    @NonNull
    public final FrameLayout cardItem;
    @NonNull
    public final FrameLayout ccuContainer;
    @NonNull
    public final ImageView iconCatchup;
    @NonNull
    public final ImageView imageTag;
    @NonNull
    public final ImageView imgChannel;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemAllChannelListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six is the root plus five ids. A slot above 5 would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardItem = (FrameLayout) bindings[1];
        // A cast throws ClassCastException if the view with that id changes type in the layout.
        this.ccuContainer = (FrameLayout) bindings[5];
        this.iconCatchup = (ImageView) bindings[4];
        this.imageTag = (ImageView) bindings[3];
        this.imgChannel = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag stops a later bind on it from passing the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and any nonzero value means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root. The binding is returned either way.
        return DataBindingUtil.<ItemAllChannelListBinding>inflate(inflater, R.layout.item_all_channel_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_all_channel_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAllChannelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllChannelListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_all_channel_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAllChannelListBinding(bindingComponent, view);
    }
}
