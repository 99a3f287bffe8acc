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

public class DialogWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns array slots to view ids. Slot 0 is the root, so these begin at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shelf_item_loading, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.bottomMargin, 3);
    }

    @NonNull
    public final View bottomMargin;
    @NonNull
    public final ImageView close;
    @NonNull
    public final FrameLayout shelfItemLoading;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until invalidateAll in the constructor leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three mapped views plus the root need 4 slots, one above the highest index of 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // bottomMargin is held as a plain View, so only View methods are available on it without a
        // cast.
        this.bottomMargin = (View) bindings[3];
        this.close = (ImageView) bindings[2];
        this.shelfItemLoading = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Dropping the layout tag makes any later bind() on this root fail its check.
        this.mboundView0.setTag(null);
        // Keeps this binding reachable from the root view.
        setRootTag(root);
        // Must follow the field assignments so the requested rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Any variable id is accepted and the value goes unused.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no data to apply, so executing only resets the dirty flags.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogWebviewBinding>inflate(inflater, R.layout.dialog_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_webview, null, false), bindingComponent);
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by the dialog_webview layout passes. A null or foreign tag throws.
        if (!"layout/dialog_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWebviewBinding(bindingComponent, view);
    }
}
