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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Keeps direct references to the views of player_item_epg. Nothing is bound through variables, so
 * callers set every view themselves.
 */
public class PlayerItemEpgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the mapBindings array, 1 to 13, with slot 0 kept for the root.
        // Ids missing from this map get no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.lineTop, 2);
        sViewsWithIds.put(R.id.lineBottom, 3);
        sViewsWithIds.put(R.id.watchingIndicatorRed, 4);
        sViewsWithIds.put(R.id.watchingIndicatorWhite, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.tvWatching, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvEpTitle, 9);
        sViewsWithIds.put(R.id.btnCatchup, 10);
        sViewsWithIds.put(R.id.imgCatchup, 11);
        sViewsWithIds.put(R.id.btnAlarm, 12);
        sViewsWithIds.put(R.id.imgAlarm, 13);
    }

    @NonNull
    public final FrameLayout btnAlarm;
    @NonNull
    public final FrameLayout btnCatchup;
    @NonNull
    public final ImageView imgAlarm;
    @NonNull
    public final ImageView imgCatchup;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    public final TextViewPlus tvEpTitle;
    @NonNull
    public final TextViewPlus tvTime;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final TextViewPlus tvWatching;
    @NonNull
    public final ImageView watchingIndicatorRed;
    @NonNull
    public final ImageView watchingIndicatorWhite;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Every bit is set until the first executeBindings, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemEpgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 14 is the highest slot (13) plus the root slot. It must grow with any slot
        // added above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout. Changing a view's type there without
        // changing the field throws ClassCastException here.
        this.btnAlarm = (FrameLayout) bindings[12];
        this.btnCatchup = (FrameLayout) bindings[10];
        this.imgAlarm = (ImageView) bindings[13];
        this.imgCatchup = (ImageView) bindings[11];
        this.itemContainer = (FrameLayout) bindings[1];
        this.lineBottom = (View) bindings[3];
        this.lineTop = (View) bindings[2];
        this.tvEpTitle = (TextViewPlus) bindings[9];
        this.tvTime = (TextViewPlus) bindings[6];
        this.tvTitle = (TextViewPlus) bindings[8];
        this.tvWatching = (TextViewPlus) bindings[7];
        this.watchingIndicatorRed = (ImageView) bindings[4];
        this.watchingIndicatorWhite = (ImageView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's layout tag means bind() on this same view would throw afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This sets only bit 0x1 and leaves the actual pass to requestRebind, so it does not run
     * executeBindings straight away.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings write under,
        // so a check from another thread sees a consistent value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PlayerItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemEpgBinding>inflate(inflater, R.layout.player_item_epg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent is null and attach is false, so layout_* attributes on the XML root are not
     * applied until the caller adds the view to a parent.
     */
    @NonNull
    public static PlayerItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.player_item_epg, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemEpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEpgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of player_item_epg carries this exact tag. A null tag also fails, because
        // equals is called on the literal.
        if (!"layout/player_item_epg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemEpgBinding(bindingComponent, view);
    }
}
