/*
 * Binds the all_channel_panel layout: a root FrameLayout holding a SlidingLayer and a FrameLayout
 * container, both located by id and exposed as final fields. There are no variables and no
 * observed fields, so mDirtyFlags only records whether a forced bind is still pending.
 * invalidateAll sets the flag and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without updating any view.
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

import com.peltebex.truetv.R;
import com.wunderlist.slidinglayer.SlidingLayer;

public class AllChannelPanelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout allChannelContainer;
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SlidingLayer slidingLayer;

    static {
        // No layouts are included here, so mapBindings finds views only through the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The SlidingLayer goes into slot 1 and its container into slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.slidingLayer, 1);
        sViewsWithIds.put(R.id.allChannelContainer, 2);
    }

    public AllChannelPanelBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero local fields are observed, which is why onFieldChange ignores every report.
        super(component, view, 0);
        // A three-slot array, matching the indexes used in the id table above.
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.allChannelContainer = (FrameLayout)bindings[2];
        this.mboundView0 = (FrameLayout)bindings[0];
        // Clears the layout marker tag from the root after mapping, so the tag is no longer on the
        // root view.
        this.mboundView0.setTag(null);
        this.slidingLayer = (SlidingLayer)bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static AllChannelPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllChannelPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's marker, null included, by throwing
        // RuntimeException.
        if (!"layout/all_channel_panel_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AllChannelPanelBinding(component, view);
    }

    @NonNull
    public static AllChannelPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllChannelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.all_channel_panel, null, false), component);
    }

    @NonNull
    public static AllChannelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllChannelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AllChannelPanelBinding)DataBindingUtil.inflate(inflater, R.layout.all_channel_panel, root, attachToRoot, component);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit 0x1 means a full rebind is pending; it is set here and by the
            // initial -1 value.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is all that a rebind does here, since this layout
            // has no expressions to evaluate.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
