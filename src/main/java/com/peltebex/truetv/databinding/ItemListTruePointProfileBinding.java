package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Holds the card, the thumbnail and five text views of item_list_true_point_profile. Nothing is
 * data-bound, so callers set the views directly.
 */
public class ItemListTruePointProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads slot numbers 1 to 7, and the root FrameLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCard, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.tvDuration, 5);
        sViewsWithIds.put(R.id.tvScorePoint, 6);
        sViewsWithIds.put(R.id.listTextPoint, 7);
    }

    @NonNull
    public final CardView btnCard;
    @NonNull
    public final TextViewPlus listTextPoint;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextViewPlus tvDescription;
    @NonNull
    public final TextViewPlus tvDuration;
    @NonNull
    public final TextViewPlus tvScorePoint;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemListTruePointProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight is the root plus seven ids. The count must stay one above the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCard = (CardView) bindings[1];
        // The fields are assigned in alphabetical order, not slot order. Each one reads the slot
        // its id was given above.
        this.listTextPoint = (TextViewPlus) bindings[7];
        this.thumbnail = (ImageView) bindings[2];
        this.tvDescription = (TextViewPlus) bindings[4];
        this.tvDuration = (TextViewPlus) bindings[5];
        this.tvScorePoint = (TextViewPlus) bindings[6];
        this.tvTitle = (TextViewPlus) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Once the tag is null, bind on this same root throws.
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
            // Read under the same lock that invalidateAll and executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemListTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemListTruePointProfileBinding>inflate(inflater, R.layout.item_list_true_point_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemListTruePointProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root has no parent, so its layout_ attributes are dropped.
        return bind(inflater.inflate(R.layout.item_list_true_point_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ItemListTruePointProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListTruePointProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag string ends in _0 and is compared exactly. Any other tag, or none, throws.
        if (!"layout/item_list_true_point_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListTruePointProfileBinding(bindingComponent, view);
    }
}
