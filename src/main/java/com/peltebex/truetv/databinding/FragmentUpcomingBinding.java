/*
 * Binds the fragment_upcoming layout: the root FrameLayout in slot 0, a RecyclerView, a header
 * FrameLayout and a TextViewPlus, all found by id. The constructor maps the view tree into a
 * four-slot array, casts each slot into its field and marks the binding dirty. With no variables
 * or observed fields, executeBindings only clears the single dirty bit under the instance lock.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.R;

public class FragmentUpcomingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the ids below are matched.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This entry is keyed by a literal int; slot 1 is read as shelfContent.
        sViewsWithIds.put(2131297089, 1);
        sViewsWithIds.put(com.peltebex.truetv.R.id.headerContent, 2);
        sViewsWithIds.put(com.peltebex.truetv.R.id.shelf_coming_header, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout headerContent;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus shelfComingHeader;
    @NonNull
    public final android.support.v7.widget.RecyclerView shelfContent;

    public FragmentUpcomingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local field ids are reserved, since nothing is observed.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three id entries at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerContent = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's plain tag makes a later bind on this view fail its tag check.
        this.mboundView0.setTag(null);
        this.shelfComingHeader = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[3];
        this.shelfContent = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the dirty bit so a first pass is due.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so true is returned for every id.
        boolean variableSet = true;
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flag under the lock is all the pass does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_upcoming under root and builds this binding
        // from it.
        return DataBindingUtil.<FragmentUpcomingBinding>inflate(inflater, R.layout.fragment_upcoming, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag via bind.
        return bind(inflater.inflate(R.layout.fragment_upcoming, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUpcomingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpcomingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry layout/fragment_upcoming_0; otherwise RuntimeException is thrown
        // with the tag found.
        if (!"layout/fragment_upcoming_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpcomingBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
