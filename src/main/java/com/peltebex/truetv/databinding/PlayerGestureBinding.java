/*
 * Binds the player_gesture layout: a FrameLayout root holding ten views that are found by id,
 * including two vertical progress bars, two image views and three text views. mapBindings fills
 * eleven slots, and the constructor casts each one into a field; slot 0 becomes the private root.
 * The layout has no variables or observables, so binding reduces to one dirty bit that
 * invalidateAll sets and executeBindings clears. PlayerEplControlBinding includes this binding,
 * calls its invalidateAll and hasPendingBindings, and runs its bindings inside its own pass. It
 * can also be created alone through its inflate or bind methods.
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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.CustomResources.VerticalProgressBarPlus;
import com.peltebex.truetv.R;

public class PlayerGestureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout brightnessContainer;
    @NonNull
    public final VerticalProgressBarPlus prgBrightness;
    @NonNull
    public final ImageView prgForward;
    @NonNull
    public final ImageView prgRewind;
    @NonNull
    public final VerticalProgressBarPlus prgVolume;
    @NonNull
    public final FrameLayout timerContainer;
    @NonNull
    public final TextViewPlus tvProgressBrightness;
    @NonNull
    public final TextViewPlus tvProgressVolume;
    @NonNull
    public final TextViewPlus tvTimer;
    @NonNull
    public final FrameLayout volumeContainer;

    static {
        // With no includes, every slot except the root comes from the id table below, which uses
        // slots 1 to 10.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.timerContainer, 1);
        PlayerGestureBinding.sViewsWithIds.put(R.id.prgRewind, 2);
        PlayerGestureBinding.sViewsWithIds.put(R.id.tvTimer, 3);
        PlayerGestureBinding.sViewsWithIds.put(R.id.prgForward, 4);
        PlayerGestureBinding.sViewsWithIds.put(R.id.brightnessContainer, 5);
        PlayerGestureBinding.sViewsWithIds.put(R.id.tvProgressBrightness, 6);
        PlayerGestureBinding.sViewsWithIds.put(R.id.prgBrightness, 7);
        PlayerGestureBinding.sViewsWithIds.put(R.id.volumeContainer, 8);
        PlayerGestureBinding.sViewsWithIds.put(R.id.tvProgressVolume, 9);
        PlayerGestureBinding.sViewsWithIds.put(R.id.prgVolume, 10);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags;
    
    public PlayerGestureBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Zero observable local fields, so the base class has nothing that can call onFieldChange
        // with a valid field.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Eleven slots: 0 is the root, and 1 to 10 follow the id table.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 11, PlayerGestureBinding.sIncludes, PlayerGestureBinding.sViewsWithIds);
        this.brightnessContainer = (FrameLayout)mapBindings[5];
        this.prgBrightness = (VerticalProgressBarPlus)mapBindings[7];
        this.prgForward = (ImageView)mapBindings[4];
        this.prgRewind = (ImageView)mapBindings[2];
        this.prgVolume = (VerticalProgressBarPlus)mapBindings[10];
        this.timerContainer = (FrameLayout)mapBindings[1];
        this.tvProgressBrightness = (TextViewPlus)mapBindings[6];
        this.tvProgressVolume = (TextViewPlus)mapBindings[9];
        this.tvTimer = (TextViewPlus)mapBindings[3];
        this.volumeContainer = (FrameLayout)mapBindings[8];
        this.rootLayout = (FrameLayout)mapBindings[0];
        // Clears the tag mapBindings used to find the root FrameLayout.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this instance.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // When this binding is included, PlayerEplControlBinding calls this method from its
            // own invalidateAll. requestRebind then schedules a pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag counts; there is no child to check.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so every change is ignored and none triggers a
        // rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock, so hasPendingBindings reports false once this pass
            // has run.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static PlayerGestureBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerGestureBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (PlayerGestureBinding)DataBindingUtil.inflate(layoutInflater, R.layout.player_gesture, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PlayerGestureBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerGestureBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with a null parent, which leaves the root without layout params until it is
        // added to a container.
        return bind(layoutInflater.inflate(R.layout.player_gesture, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PlayerGestureBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PlayerGestureBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Requires the root tag of player_gesture. Any other view throws, and the message includes
        // the tag it found.
        if ("layout/player_gesture_0".equals(view.getTag())) {
            return new PlayerGestureBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports success for every variable id without storing anything.
        return true;
    }
}
