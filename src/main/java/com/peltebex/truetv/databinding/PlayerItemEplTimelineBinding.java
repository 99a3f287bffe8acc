/*
 * Wraps an inflated player_item_epl_timeline view tree and gives callers typed references to its
 * root and its eleven id-bearing child views. The static inflate and bind factories either inflate
 * the layout or accept an existing view, check the root's layout tag, and then run the
 * constructor. The constructor looks up each view once through mapBindings, using the id-to-slot
 * table built in the static block. The binding holds no variables and observes no fields. Its only
 * mutable state is the dirty-flag word, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under the binding's own lock.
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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

import pl.droidsonroids.gif.GifImageView;

public class PlayerItemEplTimelineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so these eleven entries plus the root give the array size of 12 passed in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.leftContainer, 2);
        sViewsWithIds.put(R.id.tvLeftMin, 3);
        sViewsWithIds.put(R.id.tvLeftPlayer, 4);
        sViewsWithIds.put(R.id.lineTop, 5);
        sViewsWithIds.put(R.id.lineBottom, 6);
        sViewsWithIds.put(R.id.iconType, 7);
        sViewsWithIds.put(R.id.gifImage, 8);
        sViewsWithIds.put(R.id.rightContainer, 9);
        sViewsWithIds.put(R.id.tvRightMin, 10);
        sViewsWithIds.put(R.id.tvRightPlayer, 11);
    }
    // views
    @NonNull
    public final GifImageView gifImage;
    @NonNull
    public final ImageView iconType;
    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final TextViewPlus tvLeftMin;
    @NonNull
    public final TextViewPlus tvLeftPlayer;
    @NonNull
    public final TextViewPlus tvRightMin;
    @NonNull
    public final TextViewPlus tvRightPlayer;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from the moment the object
     * exists, before invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemEplTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills slot N with the view whose id sViewsWithIds maps to
        // N. Each cast below must match that view's class in the layout, or construction fails
        // with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.gifImage = (GifImageView) bindings[8];
        this.iconType = (ImageView) bindings[7];
        // Filled from the view with id container, which is slot 1, even though the field has a
        // different name.
        this.layoutContainer = (FrameLayout) bindings[1];
        this.leftContainer = (LinearLayout) bindings[2];
        this.lineBottom = (View) bindings[6];
        this.lineTop = (View) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag that bind checked, which frees the root's tag so that
        // setRootTag below can record this binding on the root view.
        this.mboundView0.setTag(null);
        this.rightContainer = (LinearLayout) bindings[9];
        this.tvLeftMin = (TextViewPlus) bindings[3];
        this.tvLeftPlayer = (TextViewPlus) bindings[4];
        this.tvRightMin = (TextViewPlus) bindings[10];
        this.tvRightPlayer = (TextViewPlus) bindings[11];
        setRootTag(root);
        // Called last in construction, after every final field is assigned; it marks the binding
        // dirty and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set here. Any nonzero value makes hasPendingBindings true
                // until executeBindings resets it.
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
        // Reads and resets the flags in one locked step, so an invalidateAll on another thread
        // cannot be lost between the read and the reset. Afterwards hasPendingBindings returns
        // false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
   @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes zero local fields, so no observed fields are registered and change
        // notifications never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }


    @NonNull
    public static PlayerItemEplTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemEplTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one call; it uses root for layout
        // params and attaches the view only when attachToRoot is true.
        return DataBindingUtil.<PlayerItemEplTimelineBinding>inflate(inflater, com.peltebex.truetv.R.layout.player_item_epl_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayerItemEplTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemEplTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach set to false yields a detached root, which then
        // goes through the tag check in bind.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.player_item_epl_timeline, null, false), bindingComponent);
    }
    @NonNull
    public static PlayerItemEplTimelineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemEplTimelineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a view with no tag yields false instead of a
        // NullPointerException. Any view not inflated from player_item_epl_timeline, for example
        // one tagged layout/player_item_header_0, is rejected.
        if (!"layout/player_item_epl_timeline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemEplTimelineBinding(bindingComponent, view);
    }
}
