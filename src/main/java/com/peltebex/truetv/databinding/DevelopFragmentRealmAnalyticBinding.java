/*
 * Binds the develop_fragment_realm_analytic layout, in which a HorizontalScrollView root holds a
 * single TableLayout exposed as a public field. The one-entry id table places the table in slot 1
 * of a two-slot array, and the constructor reads slots 0 and 1, tags the root and marks a rebind
 * as pending. The inflate and bind factories all lead to the constructor, and bind refuses views
 * whose tag names another layout. One dirty word under the instance lock is the only mutable
 * state, and executeBindings just clears it because nothing in the layout is bound to data.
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
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import com.peltebex.truetv.R;

public class DevelopFragmentRealmAnalyticBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final HorizontalScrollView mboundView0;
    // views
    @NonNull
    public final TableLayout tbLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbLayout, 1);
    }

    public DevelopFragmentRealmAnalyticBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // The size 2 matches the root slot plus the single mapped slot 1.
        final Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (HorizontalScrollView) bindings[0];
        // The root's layout tag is cleared once bind() has verified it.
        this.mboundView0.setTag(null);
        this.tbLayout = (TableLayout) bindings[1];
        // Tagging the root comes after the fields are filled, and invalidateAll() comes last, so
        // the scheduled pass sees a complete binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passed a
        // count of zero.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value dropped, since the layout has no variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the word to 0 here is what makes hasPendingBindings() return false after a
            // pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step under the given parent, then the result
        // is cast to this type.
        return (DevelopFragmentRealmAnalyticBinding) DataBindingUtil.inflate(inflater, R.layout.develop_fragment_realm_analytic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root keeps no layout parameters from one, then checks
        // the tag through bind().
        return bind(inflater.inflate(R.layout.develop_fragment_realm_analytic, null, false), bindingComponent);
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevelopFragmentRealmAnalyticBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws, and the message shows that tag.
        if (!"layout/develop_fragment_realm_analytic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DevelopFragmentRealmAnalyticBinding(bindingComponent, view);
    }
}
