/*
 * Binds the football video list layout, a FrameLayout root holding a RecyclerView and an included
 * ep-count layout, to typed fields. mapBindings fills a 3-slot array: slot 0 is the root, slot 1
 * the included binding, slot 2 the list. mDirtyFlags and the included binding are kept in step,
 * because invalidation, pending checks, the lifecycle owner and executeBindings each act on both.
 * The inflate and bind factories reach the constructor, with bind first checking the root's layout
 * tag.
 */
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

import com.peltebex.truetv.R;

public class FragmentFootballVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included binding from slot 1; onFieldChange treats local field id 0 as this binding.
     */
    @Nullable
    public final PlayerItemEpCountBinding includeEpCount;
    @NonNull
    public final FrameLayout rycContainer;
    @NonNull
    public final RecyclerView rycList;
    /**
     * Value 1 marks a change reported by the included binding, value 2 a full invalidation; -1
     * keeps everything pending until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        // The root in slot 0 contains the player_item_ep_count include, whose binding is stored in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"player_item_ep_count"}, new int[]{1}, new int[]{R.layout.player_item_ep_count});
        // Only rycList needs an id entry; the root is found through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rycList, 2);
    }

    public FragmentFootballVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field id, claimed by the included binding.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeEpCount = (PlayerItemEpCountBinding) bindings[1];
        // Registers this binding as the container so rebind requests from the included binding go
        // through it.
        setContainedBinding(this.includeEpCount);
        this.rycContainer = (FrameLayout) bindings[0];
        // The root's locating tag is cleared here, and setRootTag below records this binding on
        // the same view.
        this.rycContainer.setTag(null);
        this.rycList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-invalidation bit and invalidates the included binding before scheduling
     * one rebind for both.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.includeEpCount.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has a dirty bit or, otherwise, when the included binding has
     * pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        if (!this.includeEpCount.hasPendingBindings()) return false;
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeEpCount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeEpCount((PlayerItemEpCountBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 from the included binding sets bit value 1 and asks for a rebind; other field ids
     * change nothing.
     */
    private boolean onChangeIncludeEpCount(PlayerItemEpCountBinding includeEpCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeEpCount);
    }

    @NonNull
    public static FragmentFootballVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentFootballVideoListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFootballVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFootballVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_football_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFootballVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentFootballVideoListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFootballVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and routes through bind so the tag check still runs.
        return FragmentFootballVideoListBinding.bind(inflater.inflate(R.layout.fragment_football_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFootballVideoListBinding bind(@NonNull View view) {
        return FragmentFootballVideoListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException unless the view's tag equals the variant-0 marker of
     * fragment_football_video_list; a null tag also fails.
     */
    @NonNull
    public static FragmentFootballVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_football_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFootballVideoListBinding(bindingComponent, view);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
