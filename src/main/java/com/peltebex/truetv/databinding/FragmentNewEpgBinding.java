/*
 * Binds the fragment_new_epg layout to typed fields. The constructor maps the view tree once into
 * a six-slot array. Slot 1 holds the included app_bar layout's own binding, and slots 2 to 5 hold
 * views found by id. The only state is mDirtyFlags, read and written under the instance lock: bit
 * 0 records a change reported by the app bar binding, and bit 1 a full invalidation. Having no
 * expressions of its own, a rebind clears the flags and forwards the pass to the app bar binding.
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

public class FragmentNewEpgBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: slot 0 is the root LinearLayout and slot 1 is the include.
        // setIncludes(0, ...) says the include sits directly inside the view in slot 0, is tagged
        // app_bar, goes to slot 1 and uses R.layout.app_bar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {com.peltebex.truetv.R.layout.app_bar});
        // Each value is the slot in the bindings array that the constructor reads back. For
        // example, R.id.epg lands in slot 4 and becomes the epg field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnBottomBar, 5);
        sViewsWithIds.put(com.peltebex.truetv.R.id.epg, 4);
        sViewsWithIds.put(com.peltebex.truetv.R.id.scheduleChannel, 2);
        sViewsWithIds.put(com.peltebex.truetv.R.id.scheduleDate, 3);
    }
    // views
    @Nullable
    public final com.peltebex.truetv.databinding.AppBarBinding appBar;
    @NonNull
    public final android.widget.FrameLayout btnBottomBar;
    @NonNull
    public final com.peltebex.truetv.EPG.NewEPG epg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView scheduleChannel;
    @NonNull
    public final android.support.v7.widget.RecyclerView scheduleDate;

    public FragmentNewEpgBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one local field id, 0, which onFieldChange routes to the app
        // bar binding.
        super(bindingComponent, root, 1);
        // Walks root once and returns six entries indexed by slot. Each cast below must match the
        // view type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (com.peltebex.truetv.databinding.AppBarBinding) bindings[1];
         // Marks this binding as the app bar binding's container, so a rebind the child requests
         // is routed through this binding.
         this.setContainedBinding(this.appBar);
        this.btnBottomBar = (android.widget.FrameLayout) bindings[5];
        this.epg = (com.peltebex.truetv.EPG.NewEPG) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on the same view sees null and throws
        // in the tag check.
        this.mboundView0.setTag(null);
        this.scheduleChannel = (android.support.v7.widget.RecyclerView) bindings[2];
        this.scheduleDate = (android.support.v7.widget.RecyclerView) bindings[3];
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Starts fully dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh. The child is invalidated after the lock is
                // released, and then one rebind is requested.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar counts as pending here, because executeBindings forwards to
        // it.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included app bar bound to the same lifecycle as this binding.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the app bar, is known; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.peltebex.truetv.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(com.peltebex.truetv.databinding.AppBarBinding AppBar, int fieldId) {
        switch (fieldId) {
            default :
                return false;
            // Only a change to BR._all sets bit 0 and returns true to ask for a rebind; any
            // specific field id is ignored.
            case com.peltebex.truetv.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the switch has no cases and true is returned for every id.
        boolean variableSet = true;
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change arriving during the pass sets fresh
        // bits for the next round.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the app bar binding's pending work inside this pass.
        executeBindingsOn(appBar);
    }

    @NonNull
    public static FragmentNewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_new_epg into root, attaching it only if
        // attachToRoot is true, and builds this binding from the result.
        return DataBindingUtil.<FragmentNewEpgBinding>inflate(inflater, R.layout.fragment_new_epg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_new_epg, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewEpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewEpgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry the tag layout/fragment_new_epg_0. Any other value, including
        // null on a view already bound, throws RuntimeException.
        if (!"layout/fragment_new_epg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewEpgBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
