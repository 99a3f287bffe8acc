/*
 * Maps the player_item_live layout to typed public fields: a RelativeLayout root and sixteen
 * id-bearing image, text, FrameLayout, card and progress views. Instances come from the inflate
 * overloads or from bind, which rejects any view whose tag is not this layout's marker before the
 * constructor runs. The constructor resolves every id-bearing view in one mapBindings pass, keyed
 * by the id-to-slot table built in the static block. It then tags the root with the binding and
 * flags it for a rebind. Dirty state lives in a single long guarded by the binding's lock.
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
import android.widget.RelativeLayout;

import com.peltebex.truetv.CustomResources.CardViewPlus;
import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class PlayerItemLiveBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16, with 0 reserved for the root, so the array from mapBindings has
        // 17 entries. A new slot 17 would not fit in that array unless the count passed in the
        // constructor grows with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewContainer, 1);
        sViewsWithIds.put(R.id.itemContainer, 2);
        sViewsWithIds.put(R.id.imgThumbnail, 3);
        sViewsWithIds.put(R.id.iconPremium, 4);
        sViewsWithIds.put(R.id.ccuContainer, 5);
        sViewsWithIds.put(R.id.text_ccu_count, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvDescription, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.btnFavorite, 10);
        sViewsWithIds.put(R.id.imgFavorite, 11);
        sViewsWithIds.put(R.id.shelf_fav_loading, 12);
        sViewsWithIds.put(R.id.loading_indicator, 13);
        sViewsWithIds.put(R.id.viewPlaying, 14);
        sViewsWithIds.put(R.id.viewPlayingIndicator, 15);
        sViewsWithIds.put(R.id.tvTimeOverview, 16);
    }
    // views
    @NonNull
    public final FrameLayout btnFavorite;
    @NonNull
    public final CardViewPlus cardViewContainer;
    @NonNull
    public final FrameLayout ccuContainer;
    @NonNull
    public final ImageView iconPremium;
    @NonNull
    public final ImageView imgFavorite;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final ProgressBarPlus loadingIndicator;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final FrameLayout shelfFavLoading;
    @NonNull
    public final TextViewPlus textCcuCount;
    @NonNull
    public final TextViewPlus tvDate;
    @NonNull
    public final TextViewPlus tvDescription;
    @NonNull
    public final TextViewPlus tvTimeOverview;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final FrameLayout viewPlaying;
    @NonNull
    public final FrameLayout viewPlayingIndicator;

    /**
     * -1L sets all 64 bits, so hasPendingBindings is true from construction until executeBindings
     * clears the flags.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single tree walk fills the array. Each slot is cast to the class the layout is
        // expected to declare there; for example, slot 13 (loading_indicator) is cast to
        // ProgressBarPlus, and a mismatch throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnFavorite = (FrameLayout) bindings[10];
        this.cardViewContainer = (CardViewPlus) bindings[1];
        this.ccuContainer = (FrameLayout) bindings[5];
        this.iconPremium = (ImageView) bindings[4];
        this.imgFavorite = (ImageView) bindings[11];
        this.imgThumbnail = (ImageView) bindings[3];
        this.itemContainer = (FrameLayout) bindings[2];
        // Slot numbers follow the id table, not the field order: loadingIndicator reads slot 13
        // and shelfFavLoading reads slot 12.
        this.loadingIndicator = (ProgressBarPlus) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag held the layout marker that bind checked. Clearing it lets setRootTag
        // store this binding there.
        this.mboundView0.setTag(null);
        this.shelfFavLoading = (FrameLayout) bindings[12];
        this.textCcuCount = (TextViewPlus) bindings[6];
        this.tvDate = (TextViewPlus) bindings[9];
        this.tvDescription = (TextViewPlus) bindings[8];
        this.tvTimeOverview = (TextViewPlus) bindings[16];
        this.tvTitle = (TextViewPlus) bindings[7];
        this.viewPlaying = (FrameLayout) bindings[14];
        this.viewPlayingIndicator = (FrameLayout) bindings[15];
        setRootTag(root);
        // Last step of construction, so the first rebind is requested only after every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings through the base class instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial -1 or the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags atomically under the lock, so an invalidateAll that races
        // with this call is never half-applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
   @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, because the zero passed to the super constructor
        // registers no observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }


    @NonNull
    public static PlayerItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates player_item_live into the given parent, attaching it only when
        // attachToRoot is true, and returns the binding for the new root.
        return DataBindingUtil.<PlayerItemLiveBinding>inflate(inflater, com.peltebex.truetv.R.layout.player_item_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayerItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached: with a null parent, the root's layout attributes are not turned into
        // LayoutParams. Bind then checks the root's tag.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.player_item_live, null, false), bindingComponent);
    }
    @NonNull
    public static PlayerItemLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, or one from another layout such as layout/player_item_movie_0, fails
        // here, and the message includes the tag that was found.
        if (!"layout/player_item_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemLiveBinding(bindingComponent, view);
    }
}
