/*
 * Binds the player_epl_control layout to typed view fields and links the nested player_gesture
 * binding into the same rebind cycle. A static table maps view ids to slot indexes, and the
 * constructor casts each slot that mapBindings returns into a public final field. The static
 * inflate and bind methods are the only ways shown to get an instance, and both end up in the
 * constructor. The binding has no variables, so its dirty flags only record a full invalidation or
 * a change in the included gesture binding. Invalidation, pending checks, lifecycle owner and
 * execution are each passed on to that child.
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
import com.peltebex.truetv.CustomResources.OutlineTextView;
import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.Player.TrueVideoPlayer.FootballMatchCountDown;
import com.peltebex.truetv.R;

public class PlayerEplControlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 records a change in the included gesture binding and bit 0x2 a full invalidation,
     * while zero means nothing is pending. The constructor first sets all bits, and invalidateAll
     * then replaces them with 0x2.
     */
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout anywherePlayerView;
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
    /**
     * invalidateAll, hasPendingBindings and setLifecycleOwner use this field without a null check,
     * so slot 2 must hold a binding by the end of the constructor despite the annotation.
     */
    @Nullable
    public final PlayerGestureBinding includePlayerGesture;
    @NonNull
    public final ToggleButton tggFullScreen;

    @NonNull
    public final FrameLayout fingerprintLayout;
    @NonNull
    public final FootballMatchCountDown footballMatchCountDown;
    @NonNull
    public final ImageView imgPoster;
    @NonNull
    public final ImageView imgPosterBlur;
    @NonNull
    public final ProgressBarPlus loading;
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
    public final OutlineTextView subtitle;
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
    public final TextViewPlus tvMatchEnded;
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

    static {
        // The 40 here must match the slot count passed to mapBindings in the constructor, because
        // both describe the same array.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Arguments: index 1 is the host view (playerMask), "player_gesture" is the layout name, 2
        // is the slot that receives the child binding, and the last array is the layout resource
        // to inflate.
        PlayerEplControlBinding.sIncludes.setIncludes(1, new String[] { "player_gesture" }, new int[] { 2 }, new int[] { R.layout.player_gesture });
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 have no entry in this table. The constructor takes the root, the include
        // host and the include from those slots as well.
        PlayerEplControlBinding.sViewsWithIds.put(R.id.vdoPlayer, 3);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.anywhere_player_view, 4);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.fingerprint_layout, 5);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.subtitle, 6);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.playerController, 7);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnPrevious, 8);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnNext, 9);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.playerBottomBar, 10);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.videoRatio, 11);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tvCountTime, 12);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.seekBar, 13);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tvEndTime, 14);
        PlayerEplControlBinding.sViewsWithIds.put(2131296403, 15);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tvLive, 16);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tggFullScreenContainer, 17);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tggFullScreen, 18);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.posterContainer, 19);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.imgPosterBlur, 20);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.imgPoster, 21);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tvMatchEnded, 22);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.footballMatchCountDown, 23);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.tvCastMessage, 24);
        PlayerEplControlBinding.sViewsWithIds.put(2131297374, 25);
        PlayerEplControlBinding.sViewsWithIds.put(2131296979, 26);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnBack, 27);
        PlayerEplControlBinding.sViewsWithIds.put(2131297425, 28);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.mediaRouteButtonContainer, 29);
        PlayerEplControlBinding.sViewsWithIds.put(2131296886, 30);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.lock, 31);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnWatchLater, 32);
        PlayerEplControlBinding.sViewsWithIds.put(2131296432, 33);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnShowList, 34);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnMore, 35);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.btnPlayContainer, 36);
        PlayerEplControlBinding.sViewsWithIds.put(2131296416, 37);
        PlayerEplControlBinding.sViewsWithIds.put(R.id.viewBlocker, 38);
        PlayerEplControlBinding.sViewsWithIds.put(2131296865, 39);
    }

    public PlayerEplControlBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The third argument tells the base class there is one observable local field. That field
        // has id 0, and it is the id onFieldChange checks for the gesture binding.
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        // Walks the view tree once and returns 40 slots filled according to sIncludes and
        // sViewsWithIds. Each cast below depends on the view in that slot having the declared
        // type, or a ClassCastException is thrown.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 40, PlayerEplControlBinding.sIncludes, PlayerEplControlBinding.sViewsWithIds);
        this.anywherePlayerView = (FrameLayout)mapBindings[4];
        this.btnBack = (ImageView)mapBindings[27];
        this.btnLive = (LinearLayout)mapBindings[15];
        this.btnMore = (FrameLayout)mapBindings[35];
        this.btnNext = (ImageView)mapBindings[9];
        this.btnPlay = (ToggleButton)mapBindings[37];
        this.btnPlayContainer = (FrameLayout)mapBindings[36];
        this.btnPrevious = (ImageView)mapBindings[8];
        this.btnShare = (ImageView)mapBindings[33];
        this.btnShowList = (ImageView)mapBindings[34];
        this.btnWatchLater = (ImageView)mapBindings[32];
        this.fingerprintLayout = (FrameLayout)mapBindings[5];
        this.footballMatchCountDown = (FootballMatchCountDown)mapBindings[23];
        this.imgPoster = (ImageView)mapBindings[21];
        this.imgPosterBlur = (ImageView)mapBindings[20];
        this.includePlayerGesture = (PlayerGestureBinding)mapBindings[2];
        // Registers this binding as the container of the child, so a rebind the child requests is
        // handled through this binding.
        this.setContainedBinding(this.includePlayerGesture);
        this.loading = (ProgressBarPlus)mapBindings[39];
        this.lock = (ImageView)mapBindings[31];
        this.mediaRouteButton = (MediaRouteButton)mapBindings[30];
        this.mediaRouteButtonContainer = (FrameLayout)mapBindings[29];
        this.playerBottomBar = (FrameLayout)mapBindings[10];
        this.playerController = (FrameLayout)mapBindings[7];
        this.playerMask = (FrameLayout)mapBindings[1];
        // Clears the tag mapBindings used to find this view, which leaves the view tag free for
        // other code.
        this.playerMask.setTag(null);
        this.playerTopBar = (LinearLayout)mapBindings[26];
        this.posterContainer = (FrameLayout)mapBindings[19];
        // Slot 0 is the root view that was passed in.
        this.ratioLayout = (FrameLayout)mapBindings[0];
        this.ratioLayout.setTag(null);
        this.seekBar = (SeekBar)mapBindings[13];
        this.subtitle = (OutlineTextView)mapBindings[6];
        this.tggFullScreen = (ToggleButton)mapBindings[18];
        this.tggFullScreenContainer = (RelativeLayout)mapBindings[17];
        this.tvCastMessage = (TextViewPlus)mapBindings[24];
        this.tvCountTime = (TextViewPlus)mapBindings[12];
        this.tvEndTime = (TextViewPlus)mapBindings[14];
        this.tvLive = (TextViewPlus)mapBindings[16];
        this.tvMatchEnded = (TextViewPlus)mapBindings[22];
        this.tvMessage = (TextViewPlus)mapBindings[25];
        this.tvTitle = (TextViewPlus)mapBindings[28];
        this.vdoPlayer = (SimpleExoPlayerView)mapBindings[3];
        this.videoRatio = (ImageView)mapBindings[11];
        this.viewBlocker = (View)mapBindings[38];
        // Stores this binding on the root view, so that DataBindingUtil.getBinding(view) returns
        // it later.
        this.setRootTag(view);
        // This call must stay after every field assignment, because invalidateAll uses
        // includePlayerGesture right away.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit with 0x2, and the child is then invalidated
            // as well, so the next pass rebinds both. requestRebind schedules executeBindings
            // rather than running it at once.
            this.mDirtyFlags = 2L;
        }
        this.includePlayerGesture.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags under the lock, then checks the child after releasing the lock.
            // Pending work in either one makes the result true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includePlayerGesture.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child, so both bindings follow one lifecycle.
        this.includePlayerGesture.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local field id and n2 the property id. Only field 0, the gesture binding, is
        // handled; for any other field the result is false and no rebind is triggered.
        return n == 0 && this.onChangeIncludePlayerGesture((PlayerGestureBinding)o, n2);
    }
    
    private boolean onChangeIncludePlayerGesture(final PlayerGestureBinding playerGestureBinding, final int n) {
        // Only property id 0 sets bit 0x1 and returns true, which asks the base class to rebind.
        // Any other property id returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing the flags in one locked step means an invalidation arriving
            // after this point sets new bits for the next pass instead of being erased.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings in the same pass. Without this step, gesture views
        // would wait for a separate rebind.
        executeBindingsOn(this.includePlayerGesture);
    }
    
    @NonNull
    public static PlayerEplControlBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerEplControlBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // With a parent, the root's layout attributes are resolved against viewGroup, and b
        // decides whether the root is attached to it. DataBindingUtil returns the binding that
        // matches the layout's tag.
        return (PlayerEplControlBinding)DataBindingUtil.inflate(layoutInflater, R.layout.player_epl_control, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PlayerEplControlBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerEplControlBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // turned into layout params until a caller adds the view somewhere.
        return bind(layoutInflater.inflate(R.layout.player_epl_control, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PlayerEplControlBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerEplControlBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root view carrying this layout's tag is accepted. The root of any other layout,
        // or a view with a null tag, reaches the throw, and the message shows the tag it found,
        // for example "null".
        if ("layout/player_epl_control_0".equals(view.getTag())) {
            return new PlayerEplControlBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
