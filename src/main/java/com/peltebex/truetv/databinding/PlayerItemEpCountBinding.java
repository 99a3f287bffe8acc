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
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.View.ContentPlayerEpCountView;

/**
 * Keeps direct references to the views of player_item_ep_count. No variables or expressions are
 * bound, so the only binding work is tracking the dirty flag.
 */
public class PlayerItemEpCountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // kept for the root, so these slots run from 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgEpCount, 1);
        sViewsWithIds.put(R.id.episodeCountSubContain, 2);
        sViewsWithIds.put(R.id.tvEpisodeCount, 3);
        sViewsWithIds.put(R.id.bgShadow, 4);
        sViewsWithIds.put(R.id.view_ep_count, 5);
        sViewsWithIds.put(R.id.marginBottom, 6);
    }

    @NonNull
    public final LinearLayout bgEpCount;
    @NonNull
    public final View bgShadow;
    @NonNull
    public final LinearLayout episodeCountSubContain;
    @NonNull
    public final View marginBottom;
    @NonNull
    public final TextViewPlus tvEpisodeCount;
    @NonNull
    public final ContentPlayerEpCountView viewEpCount;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set, so the binding counts as pending even before the constructor reaches
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemEpCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the highest slot (6) plus one for the root. A slot added above without
        // raising this number would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bgEpCount = (LinearLayout) bindings[1];
        this.bgShadow = (View) bindings[4];
        this.episodeCountSubContain = (LinearLayout) bindings[2];
        this.marginBottom = (View) bindings[6];
        this.tvEpisodeCount = (TextViewPlus) bindings[3];
        this.viewEpCount = (ContentPlayerEpCountView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root sits in slot 0. Clearing its layout tag makes a second bind() on the same view
        // fail the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every final field is assigned, so a scheduled rebind never sees an
        // unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is written here. This only clears the pending state, so hasPendingBindings turns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PlayerItemEpCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEpCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemEpCountBinding>inflate(inflater, R.layout.player_item_ep_count, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemEpCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEpCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.player_item_ep_count, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemEpCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEpCountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or the tag of any other layout, throws here rather than failing later on a
        // cast in the constructor.
        if (!"layout/player_item_ep_count_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemEpCountBinding(bindingComponent, view);
    }
}
