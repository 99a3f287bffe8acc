/*
 * Binds the activity_webview layout: a root LinearLayout that holds an included app bar and a
 * FrameLayout container, and exposes them as final fields after a single walk of the view tree.
 * The static tables tell mapBindings which slot each view fills. The constructor then caches the
 * views, tags the root and marks everything dirty. Dirty state lives in mDirtyFlags under the
 * object's lock, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * pass through to the nested AppBarBinding, so the child rebinds together with its parent.
 */
package com.peltebex.truetv.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.LinearLayout;

import com.peltebex.truetv.R;

public class ActivityWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final FrameLayout baseFragment;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Sized for the three binding slots. setIncludes on slot 0, the root, records that app_bar
        // is included there and that its binding belongs in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"app_bar"}, new int[]{1}, new int[]{R.layout.app_bar});
        sViewsWithIds = new SparseIntArray();
        // baseFragment has an id but no expression, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.baseFragment, 2);
    }

    public ActivityWebviewBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The count 1 reserves one observable local field, the included app bar, which
        // onFieldChange sees as local field 0.
        super(component, view, 1);
        // Returns an array of three: index 0 is the root LinearLayout, 1 is the AppBarBinding and
        // 2 is baseFragment.
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.appBar = (AppBarBinding)bindings[1];
        // Registers the child with this binding so that it takes part in the parent's rebind
        // cycle.
        setContainedBinding(this.appBar);
        this.baseFragment = (FrameLayout)bindings[2];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the layout marker tag, which mapping has already used, from the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Comparing from the literal side means a null tag does not throw a NullPointerException.
        // It still fails the check and throws RuntimeException with "null" in the message.
        if (!"layout/activity_webview_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityWebviewBinding(component, view);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_webview, null, false), component);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the full-rebind bit, which is separate from the 0x1 bit set by
            // onChangeAppBar. The assignment replaces any pending bits rather than adding to them.
            this.mDirtyFlags = 2L;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags under the lock first; the child is checked only when
            // these are clear, and outside the lock.
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (this.appBar.hasPendingBindings())
            return true;
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        // Only field id 0 from the app bar marks this binding dirty, by setting bit 0x1. Any other
        // id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during the rebind sets them again and brings on a later pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the included app bar's pending bindings as part of this pass.
        executeBindingsOn(appBar);
    }
}
