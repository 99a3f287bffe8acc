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
import android.widget.ProgressBar;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Keeps direct references to the views of player_item_epl_stats, two ProgressBars and eight text
 * views. Callers fill them in directly.
 */
public class PlayerItemEplStatsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to slots 1 to 10, and slot 0 is the root. Removing an id here drops the
        // lookup for its field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPlayedScore, 1);
        sViewsWithIds.put(R.id.tvDrawnScore, 2);
        sViewsWithIds.put(R.id.tvWinsScoreLeft, 3);
        sViewsWithIds.put(R.id.prgLeft, 4);
        sViewsWithIds.put(R.id.prgRight, 5);
        sViewsWithIds.put(R.id.tvWinsScoreRight, 6);
        sViewsWithIds.put(R.id.tvHomeScoreLeft, 7);
        sViewsWithIds.put(R.id.tvHomeScoreRight, 8);
        sViewsWithIds.put(R.id.tvAwayScoreLeft, 9);
        sViewsWithIds.put(R.id.tvAwayScoreRight, 10);
    }

    @NonNull
    public final ProgressBar prgLeft;
    @NonNull
    public final ProgressBar prgRight;
    @NonNull
    public final TextViewPlus tvAwayScoreLeft;
    @NonNull
    public final TextViewPlus tvAwayScoreRight;
    @NonNull
    public final TextViewPlus tvDrawnScore;
    @NonNull
    public final TextViewPlus tvHomeScoreLeft;
    @NonNull
    public final TextViewPlus tvHomeScoreRight;
    @NonNull
    public final TextViewPlus tvPlayedScore;
    @NonNull
    public final TextViewPlus tvWinsScoreLeft;
    @NonNull
    public final TextViewPlus tvWinsScoreRight;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemEplStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 is the highest slot (10) plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // A field's type must match its view in the layout. A mismatched cast throws while the
        // binding is being built.
        this.prgLeft = (ProgressBar) bindings[4];
        this.prgRight = (ProgressBar) bindings[5];
        this.tvAwayScoreLeft = (TextViewPlus) bindings[9];
        this.tvAwayScoreRight = (TextViewPlus) bindings[10];
        this.tvDrawnScore = (TextViewPlus) bindings[2];
        this.tvHomeScoreLeft = (TextViewPlus) bindings[7];
        this.tvHomeScoreRight = (TextViewPlus) bindings[8];
        this.tvPlayedScore = (TextViewPlus) bindings[1];
        this.tvWinsScoreLeft = (TextViewPlus) bindings[3];
        this.tvWinsScoreRight = (TextViewPlus) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes any later bind() on this view fail the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so the flag never
        // changes halfway through a check.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass instead of calling executeBindings inline.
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
     * With nothing bound, this only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PlayerItemEplStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEplStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemEplStatsBinding>inflate(inflater, R.layout.player_item_epl_stats, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemEplStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEplStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the XML root's layout_* attributes unapplied until the
        // view is attached somewhere.
        return bind(inflater.inflate(R.layout.player_item_epl_stats, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemEplStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemEplStatsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals is called on the literal.
        if (!"layout/player_item_epl_stats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemEplStatsBinding(bindingComponent, view);
    }
}
