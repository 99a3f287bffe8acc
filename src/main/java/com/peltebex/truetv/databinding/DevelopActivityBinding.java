/*
 * Binds the develop_activity layout and exposes typed fields for a status text view, a password
 * field, a RecyclerView and a FrameLayout, with another FrameLayout as the root. The static id
 * table assigns the four child views to slots 1 to 4, and the constructor copies each cast slot
 * into its field before tagging the root and marking the binding dirty. Callers reach the
 * constructor through the inflate overloads or through bind, which rejects a view whose tag names
 * another layout. A single dirty word, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings. No binding variables or observed fields exist.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltebex.truetv.R;

public class DevelopActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout baseFragment;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rycList;
    @NonNull
    public final TextView tvStatus;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 1);
        sViewsWithIds.put(R.id.edtPassword, 2);
        sViewsWithIds.put(R.id.rycList, 3);
        sViewsWithIds.put(R.id.baseFragment, 4);
    }

    public DevelopActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed local fields, so the override of onFieldChange(int, Object, int) below never has a
        // field to handle.
        super(component, view, 0);
        // The size 5 covers the root plus the four slots 1 to 4; raising a slot number in the
        // table also requires raising this size.
        final Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.baseFragment = (FrameLayout) bindings[4];
        this.edtPassword = (EditText) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root, which bind() has already checked.
        this.mboundView0.setTag(null);
        this.rycList = (RecyclerView) bindings[3];
        this.tvStatus = (TextView) bindings[1];
        // The root is tagged and the flags are set only after every field is assigned, so a rebind
        // never meets an unfilled field.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 1 makes them nonzero, so a pending rebind is reported until
            // executeBindings() resets them.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings() clears the flags. The lock pairs with the writes
        // in invalidateAll() and executeBindings().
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
        // Returns true for any id without keeping the value; no variable is declared for this
        // layout.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock, which turns hasPendingBindings() false once this pass has
            // run.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DevelopActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding,
        // which is cast here to this type.
        return (DevelopActivityBinding) DataBindingUtil.inflate(inflater, R.layout.develop_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DevelopActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so nothing is attached and the root's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.develop_activity, null, false), bindingComponent);
    }

    @NonNull
    public static DevelopActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root's tag with the layout marker; a missing tag, or one from any other
        // layout, throws with that tag in the message.
        if (!"layout/develop_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DevelopActivityBinding(bindingComponent, view);
    }
}
