/*
 * Binds the live video list layout to typed fields, including two included tab layouts:
 * player_item_tab inside overlayLayout and player_item_tab_land inside headerLayout. mapBindings
 * fills 16 slots, where slots 0 to 2 are containers found by tag, 3 and 4 hold the two included
 * bindings, and 5 to 15 hold views found by id. The includes get local field ids 0 (tab_land) and
 * 1 (tab) and dirty bit values 1 and 2, with 4 meaning full invalidation. Invalidation, pending
 * checks, the lifecycle owner and executeBindings each reach both includes, the landscape one
 * first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class FragmentLiveVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout btnAllChannel;
    @NonNull
    public final FrameLayout btnNext;
    @NonNull
    public final FrameLayout btnPrevious;
    @NonNull
    public final FrameLayout btnSchedule;
    @NonNull
    public final LinearLayout duallanText;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ImageView imgLogo;
    /**
     * Binding of the player_item_tab include from slot 4; local field id 1, dirty bit value 2.
     */
    @Nullable
    public final PlayerItemTabBinding includeTab;
    /**
     * Binding of the player_item_tab_land include from slot 3; local field id 0, dirty bit value
     * 1.
     */
    @Nullable
    public final PlayerItemTabLandBinding includeTabLandscape;
    @NonNull
    public final FrameLayout rycContainer;
    @NonNull
    public final RecyclerView rycList;
    @NonNull
    public final FrameLayout tooltipCatchup;
    @NonNull
    public final TextViewPlus tvTitle;
    /**
     * Value 1 marks a change from includeTabLandscape, 2 from includeTab and 4 a full
     * invalidation; starting at -1 sets all of them, so work is pending until the first pass.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the root view.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1, the view that contains the player_item_tab_land include.
     */
    @NonNull
    private final LinearLayout headerLayout;
    /**
     * Slot 2, the view that contains the player_item_tab include.
     */
    @NonNull
    private final FrameLayout overlayLayout;

    static {
        // Slots 0 through 15. Each setIncludes call gives the slot of the containing view first
        // and the slot for the included binding second, so the tab include goes from slot 2 into
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, new String[]{"player_item_tab"}, new int[]{4}, new int[]{R.layout.player_item_tab});
        sIncludes.setIncludes(1, new String[]{"player_item_tab_land"}, new int[]{3}, new int[]{R.layout.player_item_tab_land});
        // Ids map to slots 5 to 15; for example R.id.rycList lands in slot 14 and is cast to
        // RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 5);
        sViewsWithIds.put(R.id.btnPrevious, 6);
        sViewsWithIds.put(R.id.imgLogo, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.duallanText, 9);
        sViewsWithIds.put(R.id.btnAllChannel, 10);
        sViewsWithIds.put(R.id.btnSchedule, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
        sViewsWithIds.put(R.id.rycContainer, 13);
        sViewsWithIds.put(R.id.rycList, 14);
        sViewsWithIds.put(R.id.tooltipCatchup, 15);
    }

    public FragmentLiveVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable local field ids, one for each include.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnAllChannel = (FrameLayout) bindings[10];
        this.btnNext = (FrameLayout) bindings[12];
        this.btnPrevious = (FrameLayout) bindings[6];
        this.btnSchedule = (FrameLayout) bindings[11];
        this.duallanText = (LinearLayout) bindings[9];
        this.headerContainer = (LinearLayout) bindings[5];
        this.imgLogo = (ImageView) bindings[7];
        this.includeTab = (PlayerItemTabBinding) bindings[4];
        setContainedBinding(this.includeTab);
        this.includeTabLandscape = (PlayerItemTabLandBinding) bindings[3];
        // Both includes are registered as contained bindings, so a rebind either one requests is
        // routed through this binding.
        setContainedBinding(this.includeTabLandscape);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tagged container has the tag mapBindings used to find it cleared after mapping.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.overlayLayout = (FrameLayout) bindings[2];
        this.overlayLayout.setTag(null);
        this.rycContainer = (FrameLayout) bindings[13];
        this.rycList = (RecyclerView) bindings[14];
        this.tooltipCatchup = (FrameLayout) bindings[15];
        this.tvTitle = (TextViewPlus) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only value 4, the full-invalidation bit, then invalidates both includes before one
     * requestRebind so a single pass refreshes all three.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.includeTabLandscape.invalidateAll();
        this.includeTab.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags, then includeTabLandscape, then includeTab, returning true at
     * the first one with pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        if (this.includeTabLandscape.hasPendingBindings()) return true;
        if (!this.includeTab.hasPendingBindings()) return false;
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTabLandscape.setLifecycleOwner(lifecycleOwner);
        this.includeTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeTabLandscape((PlayerItemTabLandBinding) object, fieldId);
            case 1:
                return this.onChangeIncludeTab((PlayerItemTabBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 from the landscape include sets bit value 1 and asks for a rebind; other field
     * ids change nothing.
     */
    private boolean onChangeIncludeTabLandscape(PlayerItemTabLandBinding includeTabLandscape, int fieldId) {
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

    /**
     * Field id 0 from includeTab sets bit value 2, kept separate from the landscape bit so each
     * source is recorded on its own.
     */
    private boolean onChangeIncludeTab(PlayerItemTabBinding includeTab, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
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
        executeBindingsOn(this.includeTabLandscape);
        executeBindingsOn(this.includeTab);
    }

    @NonNull
    public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentLiveVideoListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_live_video_list under root, attaching only when
        // attachToRoot is true.
        return (FragmentLiveVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_live_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentLiveVideoListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, no parent layout params are applied; bind then checks the tag.
        return FragmentLiveVideoListBinding.bind(inflater.inflate(R.layout.fragment_live_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLiveVideoListBinding bind(@NonNull View view) {
        return FragmentLiveVideoListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_live_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveVideoListBinding(bindingComponent, view);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
