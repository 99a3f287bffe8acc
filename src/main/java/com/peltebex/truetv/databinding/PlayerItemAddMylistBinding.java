/*
 * Binds the player_item_add_mylist layout. The root is a ContentPlayerActionView, and eleven views
 * inside it, mostly LinearLayouts, ImageViews and TextViewPlus, become public fields. The static
 * table fills slots 1 to 11 of the mapBindings array and slot 0 holds the root, so the constructor
 * must read the same indexes the table assigns. As in the other bindings, there are no variables:
 * one dirty bit is set by invalidateAll and cleared by executeBindings, and nothing in the views
 * is written during a pass. The inflate overloads either go through DataBindingUtil or inflate
 * without a parent and then call bind, which checks the root tag.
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

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.View.ContentPlayerActionView;

public class PlayerItemAddMylistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout btnLike;
    @NonNull
    public final LinearLayout btnMyList;
    @NonNull
    public final FrameLayout btnMyListContainer;
    @NonNull
    public final LinearLayout btnShare;
    @NonNull
    public final ImageView iconLike;
    @NonNull
    public final ImageView iconMyList;
    @NonNull
    public final ProgressBarPlus loadingIndicator;
    @NonNull
    public final LinearLayout playerWatchlaterLoading;
    @NonNull
    public final TextViewPlus textViewPlus4;
    @NonNull
    public final TextViewPlus tvLike;
    @NonNull
    public final TextViewPlus tvLikeCount;
    @NonNull
    public final ContentPlayerActionView viewActionContent;

    static {
        // No included layouts. Several entries in the table are keyed by literal id numbers rather
        // than R.id constants, and they are looked up in the same way.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131296401, 1);
        // The second argument is the slot the constructor reads, so a change here must be mirrored
        // in the matching cast below.
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131296743, 2);
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131297369, 3);
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131297368, 4);
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131296411, 5);
        PlayerItemAddMylistBinding.sViewsWithIds.put(R.id.btnMyList, 6);
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131296744, 7);
        PlayerItemAddMylistBinding.sViewsWithIds.put(R.id.textViewPlus4, 8);
        PlayerItemAddMylistBinding.sViewsWithIds.put(R.id.player_watchlater_loading, 9);
        PlayerItemAddMylistBinding.sViewsWithIds.put(R.id.loading_indicator, 10);
        PlayerItemAddMylistBinding.sViewsWithIds.put(2131296432, 11);
    }

    /**
     * Only 0x1 is used; the constructor sets all bits before invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags;
    
    public PlayerItemAddMylistBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Twelve slots, because index 0 is the root and the table uses 1 to 11. After the
        // tvLikeCount line, slot 0 is cast to ContentPlayerActionView, kept as viewActionContent,
        // and has its lookup tag cleared.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 12, PlayerItemAddMylistBinding.sIncludes, PlayerItemAddMylistBinding.sViewsWithIds);
        this.btnLike = (LinearLayout)mapBindings[1];
        this.btnMyList = (LinearLayout)mapBindings[6];
        this.btnMyListContainer = (FrameLayout)mapBindings[5];
        this.btnShare = (LinearLayout)mapBindings[11];
        this.iconLike = (ImageView)mapBindings[2];
        this.iconMyList = (ImageView)mapBindings[7];
        this.loadingIndicator = (ProgressBarPlus)mapBindings[10];
        this.playerWatchlaterLoading = (LinearLayout)mapBindings[9];
        this.textViewPlus4 = (TextViewPlus)mapBindings[8];
        this.tvLike = (TextViewPlus)mapBindings[4];
        this.tvLikeCount = (TextViewPlus)mapBindings[3];
        (this.viewActionContent = (ContentPlayerActionView)mapBindings[0]).setTag(null);
        // Attaches this binding to the root, so DataBindingUtil.getBinding finds it.
        this.setRootTag(view);
        // Must come last, because it starts a rebind request.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and then schedules a pass through requestRebind.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flag.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // There are no observed fields, so no change can trigger a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flag under one lock keeps a concurrent invalidateAll from
            // being lost.
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // The parent supplies layout params for the root, and the flag decides whether the root is
        // attached to it.
        return (PlayerItemAddMylistBinding)DataBindingUtil.inflate(layoutInflater, R.layout.player_item_add_mylist, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // With a null parent and no attachment, the root's layout_ attributes stay unapplied until
        // it is placed in a container.
        return bind(layoutInflater.inflate(R.layout.player_item_add_mylist, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerItemAddMylistBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the root of player_item_add_mylist carries this tag. Any other view, including one
        // with a null tag, throws with the tag in the message.
        if ("layout/player_item_add_mylist_0".equals(view.getTag())) {
            return new PlayerItemAddMylistBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable id as accepted and keeps no value.
        return true;
    }
}
