/*
 * Gives typed access to the root FrameLayout of player_item_header and its two id-bearing
 * children, a GifImageView and a TextViewPlus. Callers get an instance through inflate or bind.
 * Bind verifies the root's layout tag before the constructor maps views by slot, and the
 * constructor then marks the binding dirty. Apart from the view references, the only mutable state
 * is a flag word that is guarded by the binding's lock and cleared by executeBindings.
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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

import pl.droidsonroids.gif.GifImageView;

public class PlayerItemHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 go to the two ids and slot 0 is the root, which is why the constructor
        // asks mapBindings for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gifImage, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
    }
    // views
    @NonNull
    public final GifImageView gifImage;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextViewPlus tvHeader;

    /**
     * All bits are set at construction, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // If the layout gives the gifImage or tvHeader view a different class, the casts below
        // fail with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.gifImage = (GifImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that bind matched on, so setRootTag can store this binding on the
        // root instead.
        this.mboundView0.setTag(null);
        this.tvHeader = (TextViewPlus) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a rebind through the base class, which later calls executeBindings.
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
        // The read and the reset happen under one lock. A concurrent invalidateAll therefore
        // either lands before the reset and is consumed, or lands after it and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
   @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields registered, no property change can make this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }


    @NonNull
    public static PlayerItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemHeaderBinding>inflate(inflater, com.peltebex.truetv.R.layout.player_item_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayerItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached, with a null parent and no attach, and relies on bind for
        // the tag check.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.player_item_header, null, false), bindingComponent);
    }
    @NonNull
    public static PlayerItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag and a mismatched tag both fail, because equals is called on the literal. The
        // exception message includes whatever tag was found.
        if (!"layout/player_item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemHeaderBinding(bindingComponent, view);
    }
}
