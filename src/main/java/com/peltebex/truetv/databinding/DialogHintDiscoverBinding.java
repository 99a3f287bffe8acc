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

import com.peltebex.truetv.CustomResources.HoleLayout;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Binding for dialog_hint_discover. The layout declares no variables, so binding only clears the
 * dirty flag.
 */
public class DialogHintDiscoverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is always the root, so the ids start at 1. That is why mapBindings is asked for
        // 11 slots, the root plus these ten views.
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.toggleText, 2);
        sViewsWithIds.put(R.id.toggleText2, 3);
        sViewsWithIds.put(R.id.toggleLive, 4);
        sViewsWithIds.put(R.id.toggleLive2, 5);
        sViewsWithIds.put(R.id.toggleDiscover, 6);
        sViewsWithIds.put(R.id.toggleDiscover2, 7);
        sViewsWithIds.put(R.id.toggleList, 8);
        sViewsWithIds.put(R.id.toggleList2, 9);
        sViewsWithIds.put(R.id.close_dialog, 10);
    }

    @NonNull
    public final ImageView closeDialog;
    @NonNull
    public final HoleLayout frame;
    @NonNull
    public final View toggleDiscover;
    @NonNull
    public final TextViewPlus toggleDiscover2;
    @NonNull
    public final View toggleList;
    @NonNull
    public final TextViewPlus toggleList2;
    @NonNull
    public final View toggleLive;
    @NonNull
    public final TextViewPlus toggleLive2;
    @NonNull
    public final View toggleText;
    @NonNull
    public final TextViewPlus toggleText2;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogHintDiscoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.closeDialog = (ImageView) bindings[10];
        this.frame = (HoleLayout) bindings[1];
        this.toggleDiscover = (View) bindings[6];
        this.toggleDiscover2 = (TextViewPlus) bindings[7];
        this.toggleList = (View) bindings[8];
        this.toggleList2 = (TextViewPlus) bindings[9];
        this.toggleLive = (View) bindings[4];
        this.toggleLive2 = (TextViewPlus) bindings[5];
        this.toggleText = (View) bindings[2];
        this.toggleText2 = (TextViewPlus) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapped, so calling bind on the same view again
        // fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this because requestRebind runs executeBindings later, possibly
        // on another thread.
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
        // No observable fields are bound, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogHintDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHintDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogHintDiscoverBinding>inflate(inflater, R.layout.dialog_hint_discover, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogHintDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHintDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent drops the layout params of the root element.
        return bind(inflater.inflate(R.layout.dialog_hint_discover, null, false), bindingComponent);
    }

    @NonNull
    public static DialogHintDiscoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogHintDiscoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's data binding tag is accepted. Any other
        // view throws, including one that was already bound.
        if (!"layout/dialog_hint_discover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogHintDiscoverBinding(bindingComponent, view);
    }
}
