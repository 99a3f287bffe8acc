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
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Typed references to the title, message and button views of dialog_maintenance. No variables are
 * bound, so callers set text and listeners on these fields directly.
 */
public class DialogMaintenanceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 3. Slot 0 is the root LinearLayout, which has no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.btn, 3);
    }

    @NonNull
    public final TextViewPlus btn;
    @NonNull
    public final TextViewPlus tvMessage;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A value of -1 marks everything dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogMaintenanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 4 is three mapped ids plus the root. Adding an id to the map means
        // raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btn = (TextViewPlus) bindings[3];
        this.tvMessage = (TextViewPlus) bindings[2];
        this.tvTitle = (TextViewPlus) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is dropped once mapping is done, so the root no longer passes the check
        // in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared in this layout, so the id and value are not checked.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogMaintenanceBinding>inflate(inflater, R.layout.dialog_maintenance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_maintenance, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMaintenanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This check guards the casts in the constructor. Without it, a foreign view would fail
        // later with a ClassCastException or a null root.
        if (!"layout/dialog_maintenance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMaintenanceBinding(bindingComponent, view);
    }
}
