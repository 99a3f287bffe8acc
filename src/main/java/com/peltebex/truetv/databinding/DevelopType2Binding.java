/*
 * Binds the develop_type2 layout, which has a LinearLayout root, a title text view and a
 * SwitchCompat exposed as tgg. A static table sends the title to slot 1 and the switch to slot 2
 * of the three-slot array that mapBindings fills. The constructor assigns the fields from that
 * array, tags the root and requests a first rebind. Every inflate overload ends in either
 * DataBindingUtil or bind, and bind checks the root's layout tag. The lock-guarded dirty word is
 * the only shared state; no variables or observed fields exist, so executeBindings has nothing to
 * apply.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.truetv.R;

public class DevelopType2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchCompat tgg;
    @NonNull
    public final TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tgg, 2);
    }

    public DevelopType2Binding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The array size 3 matches the root slot plus slots 1 and 2 from the table.
        final Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked.
        this.mboundView0.setTag(null);
        // Throws ClassCastException if the view in slot 2 is not a SwitchCompat.
        this.tgg = (SwitchCompat) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(view);
        // Runs after the root is tagged, so the requested pass finds all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set under the lock before requestRebind(), so hasPendingBindings() is true by the time
        // requestRebind() runs.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set while the value is ignored; the layout has no variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state that hasPendingBindings() reports.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DevelopType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, then casts the binding it
        // returns.
        return (DevelopType2Binding) DataBindingUtil.inflate(inflater, R.layout.develop_type2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DevelopType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout parameters from one and is not
        // attached.
        return bind(inflater.inflate(R.layout.develop_type2, null, false), bindingComponent);
    }

    @NonNull
    public static DevelopType2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopType2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is missing or names another layout, putting that tag in the
        // exception message.
        if (!"layout/develop_type2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DevelopType2Binding(bindingComponent, view);
    }
}
