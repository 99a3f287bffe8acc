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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class SettingItemTruevisionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnItemContent, 1);
        sViewsWithIds.put(R.id.packageContainer, 2);
        sViewsWithIds.put(R.id.imgPackageLogo, 3);
        sViewsWithIds.put(R.id.tvTvsNumber, 4);
        sViewsWithIds.put(R.id.btnTvsConnect, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
    }

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout btnItemContent;
    @NonNull
    public final TextViewPlus btnTvsConnect;
    @NonNull
    public final ImageView imgPackageLogo;
    @NonNull
    public final LinearLayout packageContainer;
    @NonNull
    public final TextViewPlus tvTvsNumber;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SettingItemTruevisionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnClose = (ImageView) bindings[6];
        this.btnItemContent = (LinearLayout) bindings[1];
        this.btnTvsConnect = (TextViewPlus) bindings[5];
        this.imgPackageLogo = (ImageView) bindings[3];
        this.packageContainer = (LinearLayout) bindings[2];
        this.tvTvsNumber = (TextViewPlus) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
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
    public static SettingItemTruevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemTruevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingItemTruevisionBinding>inflate(inflater, R.layout.setting_item_truevision, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SettingItemTruevisionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemTruevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.setting_item_truevision, null, false), bindingComponent);
    }

    @NonNull
    public static SettingItemTruevisionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingItemTruevisionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/setting_item_truevision_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingItemTruevisionBinding(bindingComponent, view);
    }
}
