/*
 * Gives typed fields for the player_item_movie layout, whose root is a ContentPlayerItemView
 * exposed publicly as viewItemMovie rather than held in a private field. The inflate overloads
 * either inflate with a parent through DataBindingUtil, or inflate detached and pass the result to
 * bind, which checks the root's layout tag before construction. The constructor reads sixteen
 * child views plus the root from one mapBindings pass. It then clears the root's marker tag,
 * stores the binding on the root and requests a rebind. One long of dirty flags, guarded by the
 * binding's lock, is the only mutable state.
 */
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.View.ContentPlayerItemView;

public class PlayerItemMovieBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table fixes slot numbers 1 to 16 and slot 0 is the root, which gives the 17
        // passed to mapBindings. Each slot here must match the index the constructor reads for
        // that field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.imageBlur, 2);
        sViewsWithIds.put(R.id.imgThumbnail, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.iconPremium, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.showPlayView, 9);
        sViewsWithIds.put(R.id.tvPlay, 10);
        sViewsWithIds.put(R.id.showLikeView, 11);
        sViewsWithIds.put(R.id.tvLike, 12);
        sViewsWithIds.put(R.id.btnMore, 13);
        sViewsWithIds.put(R.id.viewPlaying, 14);
        sViewsWithIds.put(R.id.viewPlayingIndicator, 15);
        sViewsWithIds.put(R.id.tvTimeOverview, 16);
    }
    // views
    @NonNull
    public final FrameLayout btnMore;
    @NonNull
    public final ImageView iconPremium;
    @NonNull
    public final ImageView imageBlur;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final ProgressBarPlus progress;
    @NonNull
    public final LinearLayout showLikeView;
    @NonNull
    public final LinearLayout showPlayView;
    @NonNull
    public final TextViewPlus tvDate;
    @NonNull
    public final TextViewPlus tvDescription;
    @NonNull
    public final TextViewPlus tvLike;
    @NonNull
    public final TextViewPlus tvPlay;
    @NonNull
    public final TextViewPlus tvTimeOverview;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final ContentPlayerItemView viewItemMovie;
    @NonNull
    public final FrameLayout viewPlaying;
    @NonNull
    public final FrameLayout viewPlayingIndicator;

    /**
     * Every bit is set initially, so the binding reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemMovieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the class the layout must declare; for example, slot 4 (progress)
        // is cast to ProgressBarPlus and slot 0 to ContentPlayerItemView. A different class in any
        // slot throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnMore = (FrameLayout) bindings[13];
        this.iconPremium = (ImageView) bindings[5];
        this.imageBlur = (ImageView) bindings[2];
        this.imgThumbnail = (ImageView) bindings[3];
        this.itemContainer = (RelativeLayout) bindings[1];
        this.progress = (ProgressBarPlus) bindings[4];
        this.showLikeView = (LinearLayout) bindings[11];
        this.showPlayView = (LinearLayout) bindings[9];
        this.tvDate = (TextViewPlus) bindings[8];
        this.tvDescription = (TextViewPlus) bindings[7];
        this.tvLike = (TextViewPlus) bindings[12];
        this.tvPlay = (TextViewPlus) bindings[10];
        this.tvTimeOverview = (TextViewPlus) bindings[16];
        this.tvTitle = (TextViewPlus) bindings[6];
        this.viewItemMovie = (ContentPlayerItemView) bindings[0];
        // The root is public here, but its marker tag is still cleared so that setRootTag can
        // record this binding on it.
        this.viewItemMovie.setTag(null);
        this.viewPlaying = (FrameLayout) bindings[14];
        this.viewPlayingIndicator = (FrameLayout) bindings[15];
        setRootTag(root);
        // Called last, after every final field is assigned, which leaves the flags at 0x1 and a
        // rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits were set with bit 0 alone. Any nonzero value keeps
                // hasPendingBindings true.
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



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so no invalidateAll is lost between them. After
        // this call, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
   @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this returns false for any localFieldId and never triggers
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }


    @NonNull
    public static PlayerItemMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemMovieBinding>inflate(inflater, com.peltebex.truetv.R.layout.player_item_movie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayerItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The detached root is checked by bind like any view a caller supplies.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.player_item_movie, null, false), bindingComponent);
    }
    @NonNull
    public static PlayerItemMovieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemMovieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check instead of throwing a
        // NullPointerException. A view from another layout, for example one tagged
        // layout/player_item_live_0, is rejected.
        if (!"layout/player_item_movie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemMovieBinding(bindingComponent, view);
    }
}
