/*
 * Binds the player_catchup_control layout to typed fields for its player view, control bars,
 * poster images and text views, and nests a PlayerGestureBinding for an included layout. Static
 * tables give 33 view ids their array slots and declare the include inside the view at slot 1, so
 * mapBindings builds the child binding at slot 2. The parent observes that child through local
 * field 0: a change ORs bit 0x1 into the dirty flags, while invalidateAll uses bit 0x2.
 * Invalidation, pending checks, execution and the lifecycle owner all pass through to the child,
 * so the two bindings rebind together.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.peltebex.truetv.CustomResources.OutlineTextView;
import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class PlayerCatchupControlBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The 36 slots match the array size passed to mapBindings: slot 0 is the root, 1 the view
    // holding the include, 2 the included binding and 3 to 35 the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(36);
    // Read as: inside the view at slot 1, the include tagged player_gesture goes to slot 2 and is
    // inflated from R.layout.player_gesture; mapBindings then stores a PlayerGestureBinding there
    // rather than a View.
    sIncludes.setIncludes(1, 
            new String[] {"player_gesture"},
            new int[] {2},
            new int[] {com.peltebex.truetv.R.layout.player_gesture});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.vdoPlayer, 3);
    sViewsWithIds.put(R.id.fingerprint_layout, 4);
    sViewsWithIds.put(R.id.subtitle, 5);
    sViewsWithIds.put(R.id.playerController, 6);
    sViewsWithIds.put(R.id.btnPrevious, 7);
    sViewsWithIds.put(R.id.btnNext, 8);
    sViewsWithIds.put(R.id.playerBottomBar, 9);
    sViewsWithIds.put(R.id.videoRatio, 10);
    sViewsWithIds.put(R.id.tvCountTime, 11);
    sViewsWithIds.put(R.id.seekBar, 12);
    sViewsWithIds.put(R.id.tvEndTime, 13);
    sViewsWithIds.put(R.id.btnLive, 14);
    sViewsWithIds.put(R.id.tvLive, 15);
    sViewsWithIds.put(R.id.tggFullScreenContainer, 16);
    sViewsWithIds.put(R.id.tggFullScreen, 17);
    sViewsWithIds.put(R.id.posterContainer, 18);
    sViewsWithIds.put(R.id.imgPosterBlur, 19);
    sViewsWithIds.put(R.id.imgPoster, 20);
    sViewsWithIds.put(R.id.tvCastMessage, 21);
    sViewsWithIds.put(R.id.tvMessage, 22);
    sViewsWithIds.put(R.id.playerTopBar, 23);
    sViewsWithIds.put(R.id.btnBack, 24);
    sViewsWithIds.put(R.id.tvTitle, 25);
    sViewsWithIds.put(R.id.media_route_button, 26);
    sViewsWithIds.put(R.id.lock, 27);
    sViewsWithIds.put(R.id.btnWatchLater, 28);
    sViewsWithIds.put(R.id.btnShare, 29);
    sViewsWithIds.put(R.id.btnShowList, 30);
    sViewsWithIds.put(R.id.btnMore, 31);
    sViewsWithIds.put(R.id.btnPlayContainer, 32);
    sViewsWithIds.put(R.id.btnPlay, 33);
    sViewsWithIds.put(R.id.viewBlocker, 34);
    sViewsWithIds.put(R.id.loading, 35);
  }
  // views
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final LinearLayout btnLive;
  @NonNull
  public final FrameLayout btnMore;
  @NonNull
  public final ImageView btnNext;
  @NonNull
  public final ToggleButton btnPlay;
  @NonNull
  public final FrameLayout btnPlayContainer;
  @NonNull
  public final ImageView btnPrevious;
  @NonNull
  public final ImageView btnShare;
  @NonNull
  public final ImageView btnShowList;
  @NonNull
  public final ImageView btnWatchLater;
  @NonNull
  public final FrameLayout fingerprintLayout;
  @NonNull
  public final ImageView imgPoster;
  @NonNull
  public final ImageView imgPosterBlur;
  @Nullable
  public final PlayerGestureBinding includePlayerGesture;
  @NonNull
  public final ProgressBarPlus loading;
  @NonNull
  public final ImageView lock;
  @NonNull
  public final android.support.v7.app.MediaRouteButton mediaRouteButton;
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
  public final OutlineTextView subtitle;
  @NonNull
  public final ToggleButton tggFullScreen;
  @NonNull
  public final RelativeLayout tggFullScreenContainer;
  @NonNull
  public final TextViewPlus tvCastMessage;
  @NonNull
  public final TextViewPlus tvCountTime;
  @NonNull
  public final TextViewPlus tvEndTime;
  @NonNull
  public final TextViewPlus tvLive;
  @NonNull
  public final TextViewPlus tvMessage;
  @NonNull
  public final TextViewPlus tvTitle;
  @NonNull
  public final SimpleExoPlayerView vdoPlayer;
  @NonNull
  public final ImageView videoRatio;
  @NonNull
  public final View viewBlocker;

  public PlayerCatchupControlBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one local field id for observing the included binding; onFieldChange receives
    // it as id 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
    this.btnBack = (android.widget.ImageView) bindings[24];
    this.btnLive = (android.widget.LinearLayout) bindings[14];
    this.btnMore = (android.widget.FrameLayout) bindings[31];
    this.btnNext = (android.widget.ImageView) bindings[8];
    this.btnPlay = (android.widget.ToggleButton) bindings[33];
    this.btnPlayContainer = (android.widget.FrameLayout) bindings[32];
    this.btnPrevious = (android.widget.ImageView) bindings[7];
    this.btnShare = (android.widget.ImageView) bindings[29];
    this.btnShowList = (android.widget.ImageView) bindings[30];
    this.btnWatchLater = (android.widget.ImageView) bindings[28];
    this.fingerprintLayout = (android.widget.FrameLayout) bindings[4];
    this.imgPoster = (android.widget.ImageView) bindings[20];
    this.imgPosterBlur = (android.widget.ImageView) bindings[19];
    // Slot 2 holds the child binding built for the include, not a view, so it is cast to
    // PlayerGestureBinding.
    this.includePlayerGesture = (com.peltebex.truetv.databinding.PlayerGestureBinding) bindings[2];
    // Makes this binding the container of the child, so a rebind the child requests is routed here
    // and runs within this binding's pass.
    setContainedBinding(this.includePlayerGesture);
    this.loading = (com.peltebex.truetv.CustomResources.ProgressBarPlus) bindings[35];
    this.lock = (android.widget.ImageView) bindings[27];
    this.mediaRouteButton = (android.support.v7.app.MediaRouteButton) bindings[26];
    this.playerBottomBar = (android.widget.FrameLayout) bindings[9];
    this.playerController = (android.widget.FrameLayout) bindings[6];
    this.playerMask = (android.widget.FrameLayout) bindings[1];
    // Neither playerMask nor ratioLayout has an entry in sViewsWithIds, so mapBindings located
    // them by tag; each tag is cleared once its view is found.
    this.playerMask.setTag(null);
    this.playerTopBar = (android.widget.LinearLayout) bindings[23];
    this.posterContainer = (android.widget.FrameLayout) bindings[18];
    this.ratioLayout = (android.widget.FrameLayout) bindings[0];
    this.ratioLayout.setTag(null);
    this.seekBar = (android.widget.SeekBar) bindings[12];
    this.subtitle = (com.peltebex.truetv.CustomResources.OutlineTextView) bindings[5];
    this.tggFullScreen = (android.widget.ToggleButton) bindings[17];
    this.tggFullScreenContainer = (android.widget.RelativeLayout) bindings[16];
    this.tvCastMessage = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[21];
    this.tvCountTime = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[11];
    this.tvEndTime = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[13];
    this.tvLive = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[15];
    this.tvMessage = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[22];
    this.tvTitle = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[25];
    this.vdoPlayer = (com.google.android.exoplayer2.ui.SimpleExoPlayerView) bindings[3];
    this.videoRatio = (android.widget.ImageView) bindings[10];
    this.viewBlocker = (android.view.View) bindings[34];
    setRootTag(root);
    // Must follow the assignment of includePlayerGesture, since invalidateAll calls into the child
    // and would fail on a null field.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is this binding's own invalidation flag; 0x1 is left for change notices from the
        // include.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well keeps both bindings aligned, so the next pass refreshes the
    // included layout too.
    includePlayerGesture.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked only when this binding has no bits set, because any parent bit already
    // means a pass is due.
    if (includePlayerGesture.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included layout's observers follow the same lifecycle as
    // this binding.
    includePlayerGesture.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding; any other id is ignored and reported as no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludePlayerGesture((com.peltebex.truetv.databinding.PlayerGestureBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludePlayerGesture(com.peltebex.truetv.databinding.PlayerGestureBinding includePlayerGesture, int fieldId) {
    switch (fieldId) {
      // 0 is the "all fields" id
      case 0: {
        synchronized(this) {
                // OR keeps any 0x2 already set: after construction the flags are 0x2, and a child
                // notice makes them 0x3 until executeBindings resets them to 0.
                mDirtyFlags |= 0x1L;
        }
        // Returning true tells the caller the change matters, which leads to a rebind being
        // requested.
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings during this pass, so the included layout is updated
    // together with the parent.
    executeBindingsOn(includePlayerGesture);
  }

  @NonNull
  public static PlayerCatchupControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCatchupControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PlayerCatchupControlBinding) DataBindingUtil.inflate(inflater, R.layout.player_catchup_control, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayerCatchupControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCatchupControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the root's layout_ attributes are not resolved; bind checks the tag, and
    // its constructor also builds the included binding.
    return bind(inflater.inflate(R.layout.player_catchup_control, null, false), bindingComponent);
  }

  @NonNull
  public static PlayerCatchupControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCatchupControlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including none, throws before the constructor runs, so the slot casts never
    // see a view from a different layout.
    if (!"layout/player_catchup_control_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlayerCatchupControlBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includePlayerGesture
      flag 1 (0x2L): null
    flag mapping end*/
}
