/*
 * Binds the dialog_gesture_tutorial layout: a FrameLayout root holding a LinearLayout container,
 * three gesture images and a close image, each exposed as a public field. The static table gives
 * the five child ids slots 1 to 5 in the six-slot array that mapBindings builds, and the
 * constructor casts each slot into its field. The inflate factories and bind all reach the
 * constructor, and bind rejects a root whose tag names another layout. A single dirty word under
 * the instance lock tracks pending work; it is set on construction and by invalidateAll and
 * cleared by executeBindings. No variables are declared.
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

import com.peltebex.truetv.R;

public class DialogGestureTutorialBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView adjustBrightness;
    @NonNull
    public final ImageView adjustVolume;
    @NonNull
    public final ImageView closeDialog;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView seekTimer;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.adjust_brightness, 2);
        sViewsWithIds.put(R.id.seek_timer, 3);
        sViewsWithIds.put(R.id.adjust_volume, 4);
        sViewsWithIds.put(R.id.close_dialog, 5);
    }

    public DialogGestureTutorialBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The size 6 holds the root plus slots 1 to 5; any new table entry needs a higher size.
        final Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.adjustBrightness = (ImageView) bindings[2];
        // The slot order differs from the field order: volume comes from slot 4 and close from
        // slot 5, matching the table rather than declaration order.
        this.adjustVolume = (ImageView) bindings[4];
        this.closeDialog = (ImageView) bindings[5];
        this.layoutContainer = (LinearLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root after bind() has matched it.
        this.mboundView0.setTag(null);
        this.seekTimer = (ImageView) bindings[3];
        setRootTag(view);
        // Comes after setRootTag(), so the rebind it requests runs on a fully assigned binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock, so it does not race with the reset in executeBindings().
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() has cleared the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, because the layout declares no variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the word here is what lets hasPendingBindings() return false once a pass
            // has run.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DialogGestureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGestureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, binds it and returns the
        // binding cast to this type.
        return (DialogGestureTutorialBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_gesture_tutorial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogGestureTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGestureTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root is unattached and its layout parameters are not applied; bind()
        // then checks its tag.
        return bind(inflater.inflate(R.layout.dialog_gesture_tutorial, null, false), bindingComponent);
    }

    @NonNull
    public static DialogGestureTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGestureTutorialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal the layout marker; a missing tag or one from another layout
        // throws, and the message includes that tag.
        if (!"layout/dialog_gesture_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGestureTutorialBinding(bindingComponent, view);
    }
}
