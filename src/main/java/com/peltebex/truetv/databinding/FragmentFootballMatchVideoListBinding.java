/*
 * Binds the football match screen layout to typed view fields: a static id table assigns each view
 * a slot in a 23-entry array, ViewDataBinding.mapBindings fills that array from the inflated tree,
 * and the constructor copies each slot into a final field. The only live state is mDirtyFlags,
 * which records whether the included ep-count binding reported a change or a full refresh was
 * requested. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on that included binding, so a refresh of this object also refreshes it. Instances come from
 * the inflate and bind factories, and bind checks the root view's layout tag before constructing.
 */
package com.peltebex.truetv.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StillViewPager;

public class FragmentFootballMatchVideoListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout btnShareFootball;
    @NonNull
    public final LinearLayout ccu;
    @NonNull
    public final FrameLayout ccuContainer;
    @NonNull
    public final FrameLayout frameTimeAlarm;
    @NonNull
    public final ImageView imgAlarmMatch;
    @NonNull
    public final ImageView imgCcu;
    @NonNull
    public final ImageView imgLeftLogo;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgRightLogo;
    /**
     * Included ep-count binding taken from slot 2; onFieldChange treats local field id 0 as this
     * binding.
     */
    @Nullable
    public final PlayerItemEpCountBinding includeEpCount;
    @NonNull
    public final LinearLayout scoreContainer;
    @NonNull
    public final TabLayoutPlus tabFootball;
    @NonNull
    public final TextViewPlus textCcuCount;
    @NonNull
    public final TextViewPlus tvLeftCode;
    @NonNull
    public final TextViewPlus tvLeftScore;
    @NonNull
    public final TextViewPlus tvRightCode;
    @NonNull
    public final TextViewPlus tvRightScore;
    @NonNull
    public final TextViewPlus tvStatus;
    @NonNull
    public final TextViewPlus tvTimeAlarm;
    @NonNull
    public final StillViewPager vpgPager;
    /**
     * Pending-change bits: value 1 marks a change reported by the included binding and value 2
     * marks a full invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true
     * until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the root of the layout; only the constructor touches it.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1, the container that hosts the included ep-count layout.
     */
    @NonNull
    private final FrameLayout contentLayout;

    static {
        // Sized for slots 0 through 22. The setIncludes call says the view in slot 1
        // (contentLayout) contains a player_item_ep_count include whose binding is stored in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[]{"player_item_ep_count"}, new int[]{2}, new int[]{R.layout.player_item_ep_count});
        // Maps view ids to slots 3 to 22; for example the view with R.id.vpgPager lands in slot
        // 22, which the constructor casts to StillViewPager. Slots 0 and 1 have no entry because
        // mapBindings finds those views by tag instead of id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLeftLogo, 3);
        sViewsWithIds.put(R.id.tvLeftCode, 4);
        sViewsWithIds.put(R.id.scoreContainer, 5);
        sViewsWithIds.put(R.id.tvLeftScore, 6);
        sViewsWithIds.put(R.id.tvRightScore, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
        sViewsWithIds.put(R.id.frameTimeAlarm, 9);
        sViewsWithIds.put(R.id.tvTimeAlarm, 10);
        sViewsWithIds.put(R.id.imgAlarmMatch, 11);
        sViewsWithIds.put(R.id.tvRightCode, 12);
        sViewsWithIds.put(R.id.imgRightLogo, 13);
        sViewsWithIds.put(R.id.bottomContainer, 14);
        sViewsWithIds.put(R.id.ccuContainer, 15);
        sViewsWithIds.put(R.id.ccu, 16);
        sViewsWithIds.put(R.id.imgCcu, 17);
        sViewsWithIds.put(R.id.text_ccu_count, 18);
        sViewsWithIds.put(R.id.btnShareFootball, 19);
        sViewsWithIds.put(R.id.imgLogo, 20);
        sViewsWithIds.put(R.id.tabFootball, 21);
        sViewsWithIds.put(R.id.vpgPager, 22);
    }

    public FragmentFootballMatchVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field id, which onFieldChange assigns to the
        // included binding.
        super(bindingComponent, root, 1);
        // One walk of the inflated tree returns an array of 23 objects, each view or included
        // binding at the slot set by the static tables.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.bottomContainer = (LinearLayout) bindings[14];
        this.btnShareFootball = (LinearLayout) bindings[19];
        this.ccu = (LinearLayout) bindings[16];
        this.ccuContainer = (FrameLayout) bindings[15];
        this.frameTimeAlarm = (FrameLayout) bindings[9];
        this.imgAlarmMatch = (ImageView) bindings[11];
        this.imgCcu = (ImageView) bindings[17];
        this.imgLeftLogo = (ImageView) bindings[3];
        this.imgLogo = (ImageView) bindings[20];
        this.imgRightLogo = (ImageView) bindings[13];
        this.includeEpCount = (PlayerItemEpCountBinding) bindings[2];
        // Makes this binding the container of the included one, so a rebind requested by the
        // included binding is routed through this one.
        setContainedBinding(this.includeEpCount);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, so it no longer carries binding
        // data.
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scoreContainer = (LinearLayout) bindings[5];
        this.tabFootball = (TabLayoutPlus) bindings[21];
        this.textCcuCount = (TextViewPlus) bindings[18];
        this.tvLeftCode = (TextViewPlus) bindings[4];
        this.tvLeftScore = (TextViewPlus) bindings[6];
        this.tvRightCode = (TextViewPlus) bindings[12];
        this.tvRightScore = (TextViewPlus) bindings[7];
        this.tvStatus = (TextViewPlus) bindings[8];
        this.tvTimeAlarm = (TextViewPlus) bindings[10];
        this.vpgPager = (StillViewPager) bindings[22];
        // Records this binding on the root view so DataBindingUtil can find it again for that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Assigns the full-invalidation bit rather than ORing it in, then invalidates the included
     * binding before requestRebind so the next pass refreshes both.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.includeEpCount.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when any of this binding's bits is set or, failing that, when the included binding
     * has pending work; the lock guards only the flag read.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        if (!this.includeEpCount.hasPendingBindings()) return false;
        return true;
    }

    /**
     * Hands the same owner to the included binding, so both share one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeEpCount.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field id 0 is the included ep-count binding; any other id returns false, which tells
     * the caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeEpCount((PlayerItemEpCountBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 from the included binding sets bit value 1 and returns true; other field ids
     * leave the flags unchanged.
     */
    private boolean onChangeIncludeEpCount(PlayerItemEpCountBinding includeEpCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads and clears the dirty bits inside the lock, so a change that arrives during this pass
     * sets fresh bits for the next one; the pass then runs the included binding's pending work.
     */
    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeEpCount);
    }

    @NonNull
    public static FragmentFootballMatchVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentFootballMatchVideoListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates fragment_football_match_video_list under root, attaching only when
     * attachToRoot is true, and returns the binding for that layout.
     */
    @NonNull
    public static FragmentFootballMatchVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFootballMatchVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_football_match_video_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFootballMatchVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentFootballMatchVideoListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params are applied, then goes through bind for
     * the tag check.
     */
    @NonNull
    public static FragmentFootballMatchVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return FragmentFootballMatchVideoListBinding.bind(inflater.inflate(R.layout.fragment_football_match_video_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFootballMatchVideoListBinding bind(@NonNull View view) {
        return FragmentFootballMatchVideoListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals the marker for variant 0 of this layout; any other tag,
     * including null, throws a RuntimeException that names the tag found.
     */
    @NonNull
    public static FragmentFootballMatchVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_football_match_video_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFootballMatchVideoListBinding(bindingComponent, view);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
