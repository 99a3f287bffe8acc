/*
 * Holds typed references to the views of the point_counter layout: a FrameLayout root, a
 * LinearLayout for the add-point group and three CountAnimationTextView counters. The layout is
 * either inflated through the static methods or wrapped with bind, which checks the root's layout
 * tag before the constructor maps the views into a five-slot array. No variables or observable
 * fields are bound, so a binding pass only clears the dirty flag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.CountAnimationTextView;
import com.peltebex.truetv.R;

public class PointCounterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout frameAddPoint;
    @NonNull
    public final CountAnimationTextView tvAddPoint;
    @NonNull
    public final CountAnimationTextView tvPoint;
    @NonNull
    public final CountAnimationTextView tvSignPoint;
    /**
     * The private root view, kept so the constructor can clear its layout tag after mapping.
     */
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public PointCounterBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observable fields are reserved, which is why onFieldChange always returns false.
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, and slots 1 to 4 come from the ID map in the static block.
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.frameAddPoint = (LinearLayout)bindings[2];
        this.mboundView0 = (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddPoint = (CountAnimationTextView)bindings[4];
        this.tvPoint = (CountAnimationTextView)bindings[1];
        this.tvSignPoint = (CountAnimationTextView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit is enough because no variable state exists. requestRebind schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PointCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PointCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (PointCounterBinding)DataBindingUtil.inflate(inflater, R.layout.point_counter, root, attachToRoot, component);
    }

    @NonNull
    public static PointCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PointCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.point_counter, null, false), component);
    }

    @NonNull
    public static PointCounterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PointCounterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root without the point_counter marker tag throws instead of being wrapped. This
        // includes one this class already bound, since the constructor nulls that tag.
        if (!"layout/point_counter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PointCounterBinding(component, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        // Literal resource IDs paired with slots 1 to 4. The constructor's casts to tvPoint,
        // frameAddPoint, tvSignPoint and tvAddPoint depend on this pairing.
        sViewsWithIds.put(2131297388, 1);
        sViewsWithIds.put(2131296657, 2);
        sViewsWithIds.put(2131297409, 3);
        sViewsWithIds.put(2131297294, 4);
    }
}
