/*
 * Binds the player_item_vod layout to typed view references, with nothing to observe and no
 * variables. A static table gives each id key a slot. The constructor fills a 13-slot array
 * through mapBindings and casts the slots into fields, keeping the root in a private field.
 * Inflation goes through DataBindingUtil.inflate, or through bind, which accepts only a root
 * tagged for this layout. The dirty mask only tells the framework whether a pass is pending.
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

import com.peltebex.truetv.CustomResources.ProgressBarPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class PlayerItemVodBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout btnMore;
    @NonNull
    public final ImageView iconPremium;
    @NonNull
    public final ImageView imageViewBlur;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final RelativeLayout itemContainer;
    /**
     * The root view. It stays private because callers reach it through getRoot on the base class.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBarPlus progress;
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
     * Pending-pass bitmask, guarded by synchronized(this). It is zero once a pass has run.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.itemContainer, 1);
        sViewsWithIds.put(R.id.imageView_blur, 2);
        sViewsWithIds.put(2131296813, 3);
        sViewsWithIds.put(2131296995, 4);
        sViewsWithIds.put(2131296746, 5);
        sViewsWithIds.put(2131297425, 6);
        sViewsWithIds.put(2131297324, 7);
        sViewsWithIds.put(2131297320, 8);
        sViewsWithIds.put(R.id.btnMore, 9);
        sViewsWithIds.put(2131297498, 10);
        sViewsWithIds.put(2131297499, 11);
        sViewsWithIds.put(2131297423, 12);
    }

    public PlayerItemVodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks every bit dirty before the views are mapped. invalidateAll at the end then sets
        // the single real bit and requests a pass.
        this.mDirtyFlags = -1;
        // 13 slots are needed because the largest slot used in the table is 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnMore = (FrameLayout) bindings[9];
        this.iconPremium = (ImageView) bindings[5];
        this.imageViewBlur = (ImageView) bindings[2];
        this.imgThumbnail = (ImageView) bindings[3];
        this.itemContainer = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind matched. setRootTag below then associates this binding
        // with the root view.
        this.mboundView0.setTag(null);
        this.progress = (ProgressBarPlus) bindings[4];
        this.tvDate = (TextViewPlus) bindings[8];
        this.tvDescription = (TextViewPlus) bindings[7];
        this.tvTimeOverview = (TextViewPlus) bindings[12];
        this.tvTitle = (TextViewPlus) bindings[6];
        this.viewPlaying = (FrameLayout) bindings[10];
        this.viewPlayingIndicator = (FrameLayout) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else in the layout can become dirty.
            this.mDirtyFlags = 1;
        }
        // Posts a rebind rather than executing one immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered with the super constructor, whose count was 0, so every
        // callback returns false.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while keeping nothing.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the mask under one lock so a concurrent invalidate survives. The
            // copied value is not read further.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PlayerItemVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component to DataBindingUtil's global one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil create the binding for this layout and attach it to root when
        // asked.
        return (PlayerItemVodBinding) DataBindingUtil.inflate(inflater, R.layout.player_item_vod, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemVodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and hands the view to bind. The caller places the
        // root in a hierarchy.
        return bind(inflater.inflate(R.layout.player_item_vod, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemVodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemVodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this comparison. For example, a plain RelativeLayout with no
        // tag throws, and the message reports the tag as null.
        if ("layout/player_item_vod_0".equals(view.getTag())) {
            return new PlayerItemVodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
