package com.peltebex.truetv.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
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

import com.peltebex.truetv.BR;
import com.peltebex.truetv.R;

public class FragmentVodVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 3 covers root 0, the included layout at 1, and the list at 2, matching the size
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The single include sits directly under the root at index 0 and takes slot 1.
        sIncludes.setIncludes(0, new String[]{"player_item_ep_count"}, new int[]{1}, new int[]{R.layout.player_item_ep_count});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rycList, 2);
    }

    @Nullable
    public final PlayerItemEpCountBinding includeEpCount;
    @NonNull
    public final RecyclerView rycList;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Bit 0x1 tracks the included binding and 0x2 this layout. Starting at -1 sets both.
     */
    private long mDirtyFlags = -1L;

    public FragmentVodVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the included binding, which uses local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeEpCount = (PlayerItemEpCountBinding) bindings[1];
        // Links the child so its changes reach this binding and it runs during this binding's
        // pass.
        setContainedBinding(this.includeEpCount);
        this.rycList = (RecyclerView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the whole-layout bit, because the included binding is invalidated
            // separately below.
            mDirtyFlags = 0x2L;
        }
        includeEpCount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also makes this binding report pending work.
        if (includeEpCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        includeEpCount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 is reported as unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeEpCount((PlayerItemEpCountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeEpCount(PlayerItemEpCountBinding includeEpCount, int fieldId) {
        // Only a whole-object change sets 0x1. Other field ids are left to the included binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the child runs lets a change raised during that pass mark the flags
            // again.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(includeEpCount);
    }

    @NonNull
    public static FragmentVodVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVodVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVodVideoListBinding>inflate(inflater, R.layout.fragment_vod_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVodVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVodVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vod_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVodVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVodVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag or a root from another layout, so only fragment_vod_video_list
        // views are bound.
        if (!"layout/fragment_vod_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVodVideoListBinding(bindingComponent, view);
    }
}
