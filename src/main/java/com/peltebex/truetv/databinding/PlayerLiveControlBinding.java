/*
 * Binds the player_live_control layout, a player screen, to typed view references and wires in one
 * included player_gesture binding. The static setup registers the include in slot 1 and maps 35 id
 * keys to slots 2–36, with the root in slot 0. The constructor has mapBindings fill 37 slots, then
 * casts them into fields and adopts the included binding as a child. Dirty flags, pending checks,
 * lifecycle owner and binding passes are all forwarded to that child, so the parent and the child
 * move through each rebind together.
 */
package com.peltebex.truetv.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.MediaRouteButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class PlayerLiveControlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(37);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnChannelList;
    @NonNull
    public final FrameLayout btnFavorite;
    @NonNull
    public final LinearLayout btnLive;
    @NonNull
    public final FrameLayout btnMore;
    @NonNull
    public final ToggleButton btnPlay;
    @NonNull
    public final FrameLayout btnPlayContainer;
    @NonNull
    public final LinearLayout btnSkipAd;
    @NonNull
    public final FrameLayout fingerprintLayout;
    @NonNull
    public final ImageView imgFavorite;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgPoster;
    /**
     * The child binding for the included player_gesture layout, taken from slot 1. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings each call into it.
     */
    @Nullable
    public final PlayerGestureBinding includePlayerGesture;
    @NonNull
    public final ProgressBarPlus loading;
    @NonNull
    public final ProgressBarPlus loadingIndicator;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final MediaRouteButton mediaRouteButton;
    @NonNull
    public final FrameLayout mediaRouteButtonContainer;
    @NonNull
    public final FrameLayout playerBottomBar;
    @NonNull
    public final FrameLayout playerController;
    @NonNull
    public final FrameLayout playerMask;
    @NonNull
    public final LinearLayout playerTopBar;
    @NonNull
    public final FrameLayout posterContainer;
    @NonNull
    public final FrameLayout ratioLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final FrameLayout shelfFavLoading;
    @NonNull
    public final FrameLayout teaserContainer;
    @NonNull
    public final ToggleButton tggFullScreen;
    @NonNull
    public final RelativeLayout tggFullScreenContainer;
    @NonNull
    public final TextViewPlus tvCastMessage;
    @NonNull
    public final TextViewPlus tvChannelTitle;
    @NonNull
    public final TextViewPlus tvCountTime;
    @NonNull
    public final TextViewPlus tvEndTime;
    @NonNull
    public final TextViewPlus tvLive;
    @NonNull
    public final TextViewPlus tvMessage;
    @NonNull
    public final SimpleExoPlayerView vdoPlayer;
    @NonNull
    public final ImageView videoRatio;
    /**
     * Bit 1 (value 2) is set by invalidateAll. Bit 0 (value 1) is set when the included binding
     * reports a change.
     */
    private long mDirtyFlags;

    static {
        // The view in slot 0, the root, holds one include named player_gesture. Its binding goes
        // into slot 1 and is inflated from R.layout.player_gesture.
        sIncludes.setIncludes(0, new String[]{"player_gesture"}, new int[]{1}, new int[]{R.layout.player_gesture});
        // Slots start at 2 because slot 0 is the root and slot 1 is the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vdoPlayer, 2);
        sViewsWithIds.put(R.id.fingerprint_layout, 3);
        sViewsWithIds.put(R.id.playerMask, 4);
        sViewsWithIds.put(R.id.playerController, 5);
        sViewsWithIds.put(R.id.teaserContainer, 6);
        sViewsWithIds.put(R.id.btnSkipAd, 7);
        sViewsWithIds.put(R.id.playerBottomBar, 8);
        sViewsWithIds.put(R.id.videoRatio, 9);
        sViewsWithIds.put(R.id.tvCountTime, 10);
        sViewsWithIds.put(R.id.seekBar, 11);
        sViewsWithIds.put(R.id.tvEndTime, 12);
        sViewsWithIds.put(2131296403, 13);
        sViewsWithIds.put(R.id.tvLive, 14);
        sViewsWithIds.put(R.id.tggFullScreenContainer, 15);
        sViewsWithIds.put(R.id.tggFullScreen, 16);
        sViewsWithIds.put(R.id.posterContainer, 17);
        sViewsWithIds.put(R.id.imgPoster, 18);
        sViewsWithIds.put(R.id.tvCastMessage, 19);
        sViewsWithIds.put(2131297374, 20);
        sViewsWithIds.put(2131296979, 21);
        sViewsWithIds.put(R.id.btnBack, 22);
        sViewsWithIds.put(2131296799, 23);
        sViewsWithIds.put(R.id.tvChannelTitle, 24);
        sViewsWithIds.put(R.id.mediaRouteButtonContainer, 25);
        sViewsWithIds.put(2131296886, 26);
        sViewsWithIds.put(R.id.lock, 27);
        sViewsWithIds.put(R.id.btnFavorite, 28);
        sViewsWithIds.put(R.id.imgFavorite, 29);
        sViewsWithIds.put(R.id.shelf_fav_loading, 30);
        sViewsWithIds.put(R.id.loading_indicator, 31);
        sViewsWithIds.put(R.id.btnChannelList, 32);
        sViewsWithIds.put(R.id.btnMore, 33);
        sViewsWithIds.put(R.id.btnPlayContainer, 34);
        sViewsWithIds.put(2131296416, 35);
        sViewsWithIds.put(2131296865, 36);
    }

    public PlayerLiveControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of locally observed fields. The included binding is local field id 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // All bits start set, and invalidateAll below replaces them with 2 before the first pass.
        this.mDirtyFlags = -1;
        // 37 covers the root, the include and the 35 table entries, the highest slot being 36.
        Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[22];
        this.btnChannelList = (ImageView) bindings[32];
        this.btnFavorite = (FrameLayout) bindings[28];
        this.btnLive = (LinearLayout) bindings[13];
        this.btnMore = (FrameLayout) bindings[33];
        this.btnPlay = (ToggleButton) bindings[35];
        this.btnPlayContainer = (FrameLayout) bindings[34];
        this.btnSkipAd = (LinearLayout) bindings[7];
        this.fingerprintLayout = (FrameLayout) bindings[3];
        this.imgFavorite = (ImageView) bindings[29];
        this.imgLogo = (ImageView) bindings[23];
        this.imgPoster = (ImageView) bindings[18];
        this.includePlayerGesture = (PlayerGestureBinding) bindings[1];
        // Registers the child, which is why a change in it reaches onFieldChange as local field 0.
        setContainedBinding(this.includePlayerGesture);
        this.loading = (ProgressBarPlus) bindings[36];
        this.loadingIndicator = (ProgressBarPlus) bindings[31];
        this.lock = (ImageView) bindings[27];
        this.mediaRouteButton = (MediaRouteButton) bindings[26];
        this.mediaRouteButtonContainer = (FrameLayout) bindings[25];
        this.playerBottomBar = (FrameLayout) bindings[8];
        this.playerController = (FrameLayout) bindings[5];
        this.playerMask = (FrameLayout) bindings[4];
        this.playerTopBar = (LinearLayout) bindings[21];
        this.posterContainer = (FrameLayout) bindings[17];
        this.ratioLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that bind matched on the root. setRootTag then stores this binding
        // on it.
        this.ratioLayout.setTag(null);
        this.seekBar = (SeekBar) bindings[11];
        this.shelfFavLoading = (FrameLayout) bindings[30];
        this.teaserContainer = (FrameLayout) bindings[6];
        this.tggFullScreen = (ToggleButton) bindings[16];
        this.tggFullScreenContainer = (RelativeLayout) bindings[15];
        this.tvCastMessage = (TextViewPlus) bindings[19];
        this.tvChannelTitle = (TextViewPlus) bindings[24];
        this.tvCountTime = (TextViewPlus) bindings[10];
        this.tvEndTime = (TextViewPlus) bindings[12];
        this.tvLive = (TextViewPlus) bindings[14];
        this.tvMessage = (TextViewPlus) bindings[20];
        this.vdoPlayer = (SimpleExoPlayerView) bindings[2];
        this.videoRatio = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the parent's own bit, value 2. The child is invalidated next, so both are
            // rebound on the coming pass.
            this.mDirtyFlags = 2;
        }
        this.includePlayerGesture.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. The parent counts as pending whenever the child still has
        // work, even if its own mask is 0.
        if (this.includePlayerGesture.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so that both bindings follow one lifecycle.
        this.includePlayerGesture.setLifecycleOwner(lifecycleOwner);
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id returns false and
        // leaves the mask unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeIncludePlayerGesture((PlayerGestureBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludePlayerGesture(PlayerGestureBinding gestureBinding, int fieldId) {
        // Only fieldId 0 marks the parent dirty. For example, with a mask of 0, a call with
        // fieldId 0 makes the mask 1 and returns true, while fieldId 5 leaves it at 0 and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id, and no variable is stored.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The mask is cleared under the lock so an invalidation racing with this pass is kept.
            // No local view is updated from the copied value.
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside the parent's pass. hasPendingBindings can then
        // turn false for both together.
        executeBindingsOn(this.includePlayerGesture);
    }

    @NonNull
    public static PlayerLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, applying root and
        // attachToRoot.
        return (PlayerLiveControlBinding) DataBindingUtil.inflate(inflater, R.layout.player_live_control, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and without attaching. bind then checks the tag and builds
        // the binding, so the caller places the root itself.
        return bind(inflater.inflate(R.layout.player_live_control, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerLiveControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerLiveControlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, including one with no tag at all, falls through to the
        // RuntimeException, whose message shows the tag it found.
        if ("layout/player_live_control_0".equals(view.getTag())) {
            return new PlayerLiveControlBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
