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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Gives direct access to the thumbnail, playing views and text views of player_item_catchup.
 * Nothing is bound from data.
 */
public class PlayerItemCatchupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 7 in put order. The constructor casts each slot to the type its view
        // has in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.imgThumbnail, 2);
        sViewsWithIds.put(R.id.viewPlaying, 3);
        sViewsWithIds.put(R.id.viewPlayingIndicator, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.tvTimeOverview, 7);
    }

    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final LinearLayout itemContainer;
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
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 sets all bits, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemCatchupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight is the root plus seven mapped ids. Slot 7 is the highest one read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgThumbnail = (ImageView) bindings[2];
        this.itemContainer = (LinearLayout) bindings[1];
        this.tvDescription = (TextViewPlus) bindings[6];
        this.tvTimeOverview = (TextViewPlus) bindings[7];
        this.tvTitle = (TextViewPlus) bindings[5];
        this.viewPlaying = (FrameLayout) bindings[3];
        this.viewPlayingIndicator = (FrameLayout) bindings[4];
        // Slot 0 is the root FrameLayout, not one of the mapped ids.
        this.mboundView0 = (FrameLayout) bindings[0];
        // After this, getTag on the root returns null and bind on it throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that hasPendingBindings on another thread sees the new value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id even though the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PlayerItemCatchupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemCatchupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemCatchupBinding>inflate(inflater, R.layout.player_item_catchup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemCatchupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemCatchupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.player_item_catchup, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemCatchupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemCatchupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Also rejects views from other layouts, even if their ids match.
        if (!"layout/player_item_catchup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemCatchupBinding(bindingComponent, view);
    }
}
