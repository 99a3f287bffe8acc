/*
 * Holds typed references to the 20 views of one item_football_result_fixture row: team names,
 * icons and scores, a status strip with a GIF, a full-time label, a count box, an alarm time and a
 * bottom line. The constructor asks mapBindings for 21 slots, the root in slot 0 and slots 1 to 20
 * taken from sViewsWithIds, and casts each slot to its field's type. Callers reach the constructor
 * through inflate or bind, both of which require the layout's root tag. After construction the
 * instance only tracks one dirty bit, because no variables or observable fields are bound.
 */
package com.peltebex.truetv.databinding;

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

import com.peltebex.truetv.R;

public class ItemFootballResultFixtureBinding extends ViewDataBinding {

    /**
     * Null since no layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to the array slot where mapBindings puts that view; the constructor reads the
     * same numbers back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 20 follow one another with no gap, so the highest index is 20 and mapBindings
        // needs 21 slots with the root.
        sViewsWithIds.put(R.id.frameStatusMatch, 1);
        sViewsWithIds.put(R.id.imgGifLogoLive, 2);
        sViewsWithIds.put(R.id.tvStatusMatch, 3);
        sViewsWithIds.put(R.id.layoutContainer, 4);
        sViewsWithIds.put(R.id.tvHomeName, 5);
        sViewsWithIds.put(R.id.imgHomeIcon, 6);
        sViewsWithIds.put(R.id.frameScoreMatch, 7);
        sViewsWithIds.put(R.id.tvHomeScore, 8);
        sViewsWithIds.put(R.id.tvAwayScore, 9);
        sViewsWithIds.put(R.id.imgAwayIcon, 10);
        sViewsWithIds.put(R.id.tvAwayName, 11);
        sViewsWithIds.put(R.id.tvFullTime, 12);
        sViewsWithIds.put(R.id.layoutBottomView, 13);
        sViewsWithIds.put(R.id.ccuContainer, 14);
        // The id text_ccu_count is exposed as the field textCcuCount, in slot 15.
        sViewsWithIds.put(R.id.text_ccu_count, 15);
        sViewsWithIds.put(R.id.imgBeinSport, 16);
        sViewsWithIds.put(R.id.frameTimeAlarm, 17);
        sViewsWithIds.put(R.id.tvTimeAlarm, 18);
        sViewsWithIds.put(R.id.imgAlarmMatch, 19);
        // If an id is added here, its slot number, the count passed to mapBindings and a new cast
        // in the constructor must all change together.
        sViewsWithIds.put(R.id.viewLineBottom, 20);
    }
    // views
    @NonNull
    public final FrameLayout ccuContainer;
    @NonNull
    public final FrameLayout frameScoreMatch;
    @NonNull
    public final LinearLayout frameStatusMatch;
    @NonNull
    public final FrameLayout frameTimeAlarm;
    @NonNull
    public final ImageView imgAlarmMatch;
    @NonNull
    public final ImageView imgAwayIcon;
    @NonNull
    public final ImageView imgBeinSport;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView imgGifLogoLive;
    @NonNull
    public final ImageView imgHomeIcon;
    @NonNull
    public final FrameLayout layoutBottomView;
    @NonNull
    public final com.peltebex.truetv.CustomResources.CardViewPlus layoutContainer;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus textCcuCount;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvAwayName;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvAwayScore;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvFullTime;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvHomeName;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvHomeScore;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvStatusMatch;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvTimeAlarm;
    @NonNull
    public final LinearLayout viewLineBottom;
    /**
     * Marks the single dirty bit and asks for a rebind; since nothing is bound, the rebind only
     * clears the bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives true for any id and keeps no value, since the class declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable fields no field change is ever reported that could
        // need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them inside one lock, so that an invalidateAll racing with
        // this call is not lost half-way.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemFootballResultFixtureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 as the observable field count agrees with onFieldChange, which handles none.
        super(bindingComponent, root, 0);
        // The 21 covers slot 0 for the root and slots 1 to 20 from sViewsWithIds; for example
        // R.id.tvHomeScore was mapped to 8, so that view ends up in bindings[8].
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each cast index has to be checked
        // against the table in the static block.
        this.ccuContainer = (FrameLayout) bindings[14];
        this.frameScoreMatch = (FrameLayout) bindings[7];
        // frameStatusMatch is a LinearLayout despite its name; if the view in the layout is of
        // another type, this cast throws ClassCastException at construction.
        this.frameStatusMatch = (LinearLayout) bindings[1];
        this.frameTimeAlarm = (FrameLayout) bindings[17];
        this.imgAlarmMatch = (ImageView) bindings[19];
        this.imgAwayIcon = (ImageView) bindings[10];
        this.imgBeinSport = (ImageView) bindings[16];
        // The view must be a pl.droidsonroids.gif.GifImageView in the layout, or this cast fails.
        this.imgGifLogoLive = (pl.droidsonroids.gif.GifImageView) bindings[2];
        this.imgHomeIcon = (ImageView) bindings[6];
        this.layoutBottomView = (FrameLayout) bindings[13];
        this.layoutContainer = (com.peltebex.truetv.CustomResources.CardViewPlus) bindings[4];
        this.rootFrame = (FrameLayout) bindings[0];
        // Drops the root's layout tag after mapBindings has used it to find slot 0.
        this.rootFrame.setTag(null);
        this.textCcuCount = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[15];
        this.tvAwayName = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[11];
        this.tvAwayScore = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[9];
        this.tvFullTime = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[12];
        this.tvHomeName = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[5];
        this.tvHomeScore = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[8];
        this.tvStatusMatch = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[3];
        this.tvTimeAlarm = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[18];
        // viewLineBottom comes from slot 20, the last one, and must be a LinearLayout.
        this.viewLineBottom = (LinearLayout) bindings[20];
        setRootTag(root);
        // Lowers mDirtyFlags from its all-ones initial value to 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    /**
     * The flag bits that are used for dirty checking
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemFootballResultFixtureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFootballResultFixtureBinding>inflate(inflater, com.peltebex.truetv.R.layout.item_football_result_fixture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFootballResultFixtureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent or attachment, so bind receives the layout root itself and can
        // check its tag.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.item_football_result_fixture, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFootballResultFixtureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A row view from a different layout fails here with a RuntimeException that shows its
        // tag, before any of the 20 casts could run.
        if (!"layout/item_football_result_fixture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFootballResultFixtureBinding(bindingComponent, view);
    }
}
