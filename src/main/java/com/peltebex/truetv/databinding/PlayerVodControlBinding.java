/*
 * Holds typed references to the views of the player_vod_control layout and links the nested
 * binding of the included player_gesture layout to this one. A binding is made in one of two ways:
 * the static inflate methods inflate the layout, or bind wraps a root that is already inflated
 * after checking its layout tag. The constructor walks the view tree once with mapBindings,
 * filling a 33-slot array, and then casts each slot into its public field. The slot numbers come
 * from the static include table and ID map. Invalidation, pending-binding checks, lifecycle owner
 * changes and binding passes are all passed on to the gesture binding, so both layouts stay in
 * step.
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
import com.peltebex.truetv.R;

public class PlayerVodControlBinding extends ViewDataBinding {
    /**
     * Describes the single include: the view in slot 1 (playerMask) contains the player_gesture
     * layout, and its binding is stored in slot 2. The static block fills this in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to slot indices in the bindings array that mapBindings fills. Each
     * index cast in the constructor must match an entry here, the include slot or the root slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView btnBack;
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
    public final ImageView btnShowList;
    @NonNull
    public final FrameLayout fingerprintLayout;
    @NonNull
    public final ImageView imgPoster;
    @NonNull
    public final ImageView imgPosterBlur;
    /**
     * The constructor always sets this from slot 2, and invalidateAll, hasPendingBindings and
     * setLifecycleOwner use it without a null check, so they assume the include is present.
     */
    @Nullable
    public final PlayerGestureBinding includePlayerGesture;
    @NonNull
    public final ProgressBarPlus loading;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final MediaRouteButton mediaRouteButton;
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
    public final TextViewPlus tvMessage;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final FrameLayout tvsPlayerView;
    @NonNull
    public final SimpleExoPlayerView vdoPlayer;
    @NonNull
    public final ImageView videoRatio;
    @NonNull
    public final View viewBlocker;
    /**
     * Bit mask of pending rebind work, read and written only under this object's monitor. Bit 1 is
     * set when the gesture binding reports field 0, invalidateAll sets it to 2, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    /**
     * The 1 passed to super reserves one observable local field, the one onFieldChange handles as
     * id 0. Dirty flags start as -1, with every bit set.
     */
    public PlayerVodControlBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        // 33 slots: index 0 is the root ratioLayout, 1 is playerMask, 2 is the include, and 3 to
        // 32 come from the ID map.
        Object[] bindings = mapBindings(component, view, 33, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView)bindings[23];
        this.btnMore = (FrameLayout)bindings[28];
        this.btnNext = (ImageView)bindings[9];
        this.btnPlay = (ToggleButton)bindings[30];
        this.btnPlayContainer = (FrameLayout)bindings[29];
        this.btnPrevious = (ImageView)bindings[8];
        this.btnShowList = (ImageView)bindings[27];
        this.fingerprintLayout = (FrameLayout)bindings[5];
        this.imgPoster = (ImageView)bindings[19];
        this.imgPosterBlur = (ImageView)bindings[18];
        this.includePlayerGesture = (PlayerGestureBinding)bindings[2];
        // Registers the gesture binding as contained in this one, so its rebinds are scheduled
        // through this binding.
        this.setContainedBinding(this.includePlayerGesture);
        this.loading = (ProgressBarPlus)bindings[32];
        this.lock = (ImageView)bindings[26];
        this.mediaRouteButton = (MediaRouteButton)bindings[25];
        this.playerBottomBar = (FrameLayout)bindings[10];
        this.playerController = (FrameLayout)bindings[7];
        this.playerMask = (FrameLayout)bindings[1];
        // Clears the tag that mapBindings used to find this view, which has no mapped ID, so
        // callers can use its tag freely.
        this.playerMask.setTag(null);
        this.playerTopBar = (LinearLayout)bindings[22];
        this.posterContainer = (FrameLayout)bindings[17];
        this.ratioLayout = (FrameLayout)bindings[0];
        // Clearing the root's layout tag means a second call to bind on the same root throws.
        // setRootTag below then attaches this binding to the root view.
        this.ratioLayout.setTag(null);
        this.seekBar = (SeekBar)bindings[13];
        this.subtitle = (OutlineTextView)bindings[6];
        this.tggFullScreen = (ToggleButton)bindings[16];
        this.tggFullScreenContainer = (RelativeLayout)bindings[15];
        this.tvCastMessage = (TextViewPlus)bindings[20];
        this.tvCountTime = (TextViewPlus)bindings[12];
        this.tvEndTime = (TextViewPlus)bindings[14];
        this.tvMessage = (TextViewPlus)bindings[21];
        this.tvTitle = (TextViewPlus)bindings[24];
        this.tvsPlayerView = (FrameLayout)bindings[4];
        this.vdoPlayer = (SimpleExoPlayerView)bindings[3];
        this.videoRatio = (ImageView)bindings[11];
        this.viewBlocker = (View)bindings[31];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated before requestRebind so that one scheduled pass refreshes both
        // layouts.
        this.includePlayerGesture.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includePlayerGesture.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The gesture binding gets the same owner, so lifecycle-aware observation in both layouts
        // follows one lifecycle.
        this.includePlayerGesture.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludePlayerGesture((PlayerGestureBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets dirty bit 1 and returns true to request a rebind. Other field ids leave the
     * flags unchanged.
     */
    private boolean onChangeIncludePlayerGesture(PlayerGestureBinding binding, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.includePlayerGesture);
    }

    @NonNull
    public static PlayerVodControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerVodControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When root is given and attachToRoot is true, the inflated layout is added to root, and
        // the binding for that layout is still returned.
        return (PlayerVodControlBinding)DataBindingUtil.inflate(inflater, R.layout.player_vod_control, root, attachToRoot, component);
    }

    @NonNull
    public static PlayerVodControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerVodControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params aren't resolved against a
        // container, then wraps the result with bind.
        return bind(inflater.inflate(R.layout.player_vod_control, null, false), component);
    }

    @NonNull
    public static PlayerVodControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerVodControlBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/player_vod_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PlayerVodControlBinding(component, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        // Runs once when the class loads. Literal resource IDs go to slots 21, 22, 24, 25, 30 and
        // 32, which the constructor casts to tvMessage, playerTopBar, tvTitle, mediaRouteButton,
        // btnPlay and loading.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, new String[]{"player_gesture"}, new int[]{2}, new int[]{R.layout.player_gesture});
        sViewsWithIds.put(R.id.vdoPlayer, 3);
        sViewsWithIds.put(R.id.tvs_player_view, 4);
        sViewsWithIds.put(R.id.fingerprint_layout, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.playerController, 7);
        sViewsWithIds.put(R.id.btnPrevious, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
        sViewsWithIds.put(R.id.playerBottomBar, 10);
        sViewsWithIds.put(R.id.videoRatio, 11);
        sViewsWithIds.put(R.id.tvCountTime, 12);
        sViewsWithIds.put(R.id.seekBar, 13);
        sViewsWithIds.put(R.id.tvEndTime, 14);
        sViewsWithIds.put(R.id.tggFullScreenContainer, 15);
        sViewsWithIds.put(R.id.tggFullScreen, 16);
        sViewsWithIds.put(R.id.posterContainer, 17);
        sViewsWithIds.put(R.id.imgPosterBlur, 18);
        sViewsWithIds.put(R.id.imgPoster, 19);
        sViewsWithIds.put(R.id.tvCastMessage, 20);
        sViewsWithIds.put(2131297374, 21);
        sViewsWithIds.put(2131296979, 22);
        sViewsWithIds.put(R.id.btnBack, 23);
        sViewsWithIds.put(2131297425, 24);
        sViewsWithIds.put(2131296886, 25);
        sViewsWithIds.put(R.id.lock, 26);
        sViewsWithIds.put(R.id.btnShowList, 27);
        sViewsWithIds.put(R.id.btnMore, 28);
        sViewsWithIds.put(R.id.btnPlayContainer, 29);
        sViewsWithIds.put(2131296416, 30);
        sViewsWithIds.put(R.id.viewBlocker, 31);
        sViewsWithIds.put(2131296865, 32);
    }
}
