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

import com.peltebex.truetv.BR;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import pl.droidsonroids.gif.GifImageView;

public class FragmentCatchupVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The count 9 matches the size given to mapBindings: root 0, included layouts 1 and 2, and
        // views 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both included layouts sit directly under the root at index 0. They take slots 1 and 2 in
        // the same order as their names.
        sIncludes.setIncludes(0, new String[]{"player_item_tab_land", "player_item_tab"}, new int[]{1, 2}, new int[]{R.layout.player_item_tab_land, R.layout.player_item_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageContainer, 3);
        sViewsWithIds.put(R.id.imgLayout, 4);
        sViewsWithIds.put(R.id.gifLayout, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.btnLayout, 7);
        sViewsWithIds.put(R.id.rycList, 8);
    }

    @NonNull
    public final TextViewPlus btnLayout;
    @NonNull
    public final GifImageView gifLayout;
    @NonNull
    public final ImageView imgLayout;
    @Nullable
    public final PlayerItemTabBinding includeTab;
    @Nullable
    public final PlayerItemTabLandBinding includeTabLandscape;
    @NonNull
    public final FrameLayout messageContainer;
    @NonNull
    public final RecyclerView rycList;
    @NonNull
    public final TextViewPlus tvMessage;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 tracks the landscape tab, 0x2 the tab, and 0x4 this layout as a whole. Starting at
     * -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public FragmentCatchupVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields, one per included binding. Their local ids 0 and 1 are the cases
        // onFieldChange switches on.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLayout = (TextViewPlus) bindings[7];
        this.gifLayout = (GifImageView) bindings[5];
        this.imgLayout = (ImageView) bindings[4];
        this.includeTab = (PlayerItemTabBinding) bindings[2];
        // Registers the child so its changes are reported here and it is run along with this
        // binding.
        setContainedBinding(this.includeTab);
        this.includeTabLandscape = (PlayerItemTabLandBinding) bindings[1];
        setContainedBinding(this.includeTabLandscape);
        this.messageContainer = (FrameLayout) bindings[3];
        this.rycList = (RecyclerView) bindings[8];
        this.tvMessage = (TextViewPlus) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the whole-layout bit is set here, because each included binding is invalidated
            // directly below.
            mDirtyFlags = 0x4L;
        }
        includeTabLandscape.invalidateAll();
        includeTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this one.
        if (includeTabLandscape.hasPendingBindings()) {
            return true;
        }
        if (includeTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to both included bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includeTabLandscape.setLifecycleOwner(lifecycleOwner);
        includeTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local id outside 0 and 1 falls through and is treated as unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTabLandscape((PlayerItemTabLandBinding) object, fieldId);
            case 1:
                return onChangeIncludeTab((PlayerItemTabBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTabLandscape(PlayerItemTabLandBinding includeTabLandscape, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other field id is left for the
        // child to handle.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTab(PlayerItemTabBinding includeTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change raised during their pass sets
            // a bit again instead of being lost.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(includeTabLandscape);
        executeBindingsOn(includeTab);
    }

    @NonNull
    public static FragmentCatchupVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatchupVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCatchupVideoListBinding>inflate(inflater, R.layout.fragment_catchup_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCatchupVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatchupVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_catchup_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCatchupVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatchupVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the fragment_catchup_video_list tag. A null tag fails as
        // well.
        if (!"layout/fragment_catchup_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCatchupVideoListBinding(bindingComponent, view);
    }
}
