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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class FragmentAllChannelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each of the fourteen views gets a slot from 1 to 14. Slot 0 is reserved for the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewShutter, 1);
        sViewsWithIds.put(R.id.headerPreviewContainer, 2);
        sViewsWithIds.put(R.id.viewHeaderBackground, 3);
        sViewsWithIds.put(R.id.iconAllChannel, 4);
        sViewsWithIds.put(R.id.tvLiveTitle, 5);
        sViewsWithIds.put(R.id.gifArrowUp, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.searchContainer, 8);
        sViewsWithIds.put(R.id.edtSearch, 9);
        sViewsWithIds.put(R.id.btnClearSearch, 10);
        sViewsWithIds.put(R.id.btnFilter, 11);
        sViewsWithIds.put(R.id.tvFilterType, 12);
        sViewsWithIds.put(R.id.listContainer, 13);
        sViewsWithIds.put(R.id.rycList, 14);
    }

    @NonNull
    public final ImageView btnClearSearch;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout btnFilter;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final ImageView gifArrowUp;
    @NonNull
    public final FrameLayout headerPreviewContainer;
    @NonNull
    public final ImageView iconAllChannel;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView rycList;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final TextViewPlus tvFilterType;
    @NonNull
    public final TextViewPlus tvLiveTitle;
    @NonNull
    public final View viewHeaderBackground;
    @NonNull
    public final View viewShutter;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll sets only 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentAllChannelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are tracked, matching the constant false from onFieldChange.
        super(bindingComponent, root, 0);
        // The highest slot is 14, so the array needs 15 entries. A size at or below a slot number
        // would leave that view unmapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Assignments follow field order, not slot order. Each index must match the number given
        // to the same id in the static block.
        this.btnClearSearch = (ImageView) bindings[10];
        this.btnClose = (ImageView) bindings[7];
        this.btnFilter = (LinearLayout) bindings[11];
        this.edtSearch = (EditText) bindings[9];
        this.gifArrowUp = (ImageView) bindings[6];
        this.headerPreviewContainer = (FrameLayout) bindings[2];
        this.iconAllChannel = (ImageView) bindings[4];
        this.listContainer = (FrameLayout) bindings[13];
        this.rycList = (RecyclerView) bindings[14];
        this.searchContainer = (LinearLayout) bindings[8];
        this.tvFilterType = (TextViewPlus) bindings[12];
        this.tvLiveTitle = (TextViewPlus) bindings[5];
        // viewHeaderBackground and viewShutter are typed as plain View, so callers get only View
        // methods without a cast.
        this.viewHeaderBackground = (View) bindings[3];
        this.viewShutter = (View) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag, so bind() would throw if called on this root again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Kept after every assignment so the requested rebind sees a fully built binding.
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
    public static FragmentAllChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAllChannelBinding>inflate(inflater, R.layout.fragment_all_channel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAllChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view stays detached, and its root layout parameters are not
        // resolved against any parent.
        return bind(inflater.inflate(R.layout.fragment_all_channel, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAllChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAllChannelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the fragment_all_channel root passes. A null tag or any other tag throws.
        if (!"layout/fragment_all_channel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllChannelBinding(bindingComponent, view);
    }
}
