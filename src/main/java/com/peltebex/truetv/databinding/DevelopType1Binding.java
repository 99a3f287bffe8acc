/*
 * Binds the develop_type1 layout, a LinearLayout root with a title text view and a clear-log
 * button, and exposes both children as public fields. The two-entry id table gives the title slot
 * 1 and the button slot 2 in a three-slot array that mapBindings fills from the view tree. The
 * factories inflate the layout or wrap an existing view, and bind first checks the root's tag. A
 * lock-guarded dirty word starts fully set, is set to 1 by invalidateAll and is cleared by
 * executeBindings, and nothing else in the layout is bound to data.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.truetv.R;

public class DevelopType1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnClearLog;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnClearLog, 2);
    }

    public DevelopType1Binding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // A size of 3 holds the root and slots 1 and 2.
        final Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.btnClearLog = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind() matched, now that the root is captured.
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        setRootTag(view);
        // Called last, after the root is tagged, so the requested rebind sees every field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty; 1 is enough because there are no separate
            // bindings to track.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read consistent with the reset in executeBindings().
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
        // Returns true for every id and stores nothing, as the layout defines no variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the dirty word under the lock so that the reset cannot interleave with a
            // concurrent invalidateAll().
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DevelopType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns its binding, which
        // is cast to this type.
        return (DevelopType1Binding) DataBindingUtil.inflate(inflater, R.layout.develop_type1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DevelopType1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is left unattached and its layout parameters are not
        // applied.
        return bind(inflater.inflate(R.layout.develop_type1, null, false), bindingComponent);
    }

    @NonNull
    public static DevelopType1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or without a tag, throws here with its tag in the message.
        if (!"layout/develop_type1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DevelopType1Binding(bindingComponent, view);
    }
}
