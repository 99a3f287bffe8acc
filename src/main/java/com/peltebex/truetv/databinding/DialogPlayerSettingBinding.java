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

/**
 * Typed references to the views of dialog_player_setting: a close icon and three containers for
 * sound, subtitle and quality, each paired with a text view. No variables are bound.
 */
public class DialogPlayerSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each container is mapped just before its text view, giving pairs at slots 2 and 3, 4 and
        // 5, and 6 and 7. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.soundContainer, 2);
        sViewsWithIds.put(R.id.tvSound, 3);
        sViewsWithIds.put(R.id.subtitleContainer, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.qualityContainer, 6);
        sViewsWithIds.put(R.id.tvQuality, 7);
    }

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout qualityContainer;
    @NonNull
    public final LinearLayout soundContainer;
    @NonNull
    public final LinearLayout subtitleContainer;
    @NonNull
    public final TextViewPlus tvQuality;
    @NonNull
    public final TextViewPlus tvSound;
    @NonNull
    public final TextViewPlus tvSubtitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    public DialogPlayerSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length of 8 is seven ids plus the root. The casts below assume the view types
        // declared in the layout at each slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnClose = (ImageView) bindings[1];
        this.qualityContainer = (LinearLayout) bindings[6];
        this.soundContainer = (LinearLayout) bindings[2];
        this.subtitleContainer = (LinearLayout) bindings[4];
        this.tvQuality = (TextViewPlus) bindings[7];
        this.tvSound = (TextViewPlus) bindings[3];
        this.tvSubtitle = (TextViewPlus) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared, so a second call to bind on this view throws
        // rather than creating a duplicate binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Dirtying and requesting a rebind are kept in this order so that hasPendingBindings is
        // already true when the rebind is queued.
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
        // This layout has no variables, so the call always reports success and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogPlayerSettingBinding>inflate(inflater, R.layout.dialog_player_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout params that depend on a parent are not applied to
        // the root.
        return bind(inflater.inflate(R.layout.dialog_player_setting, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPlayerSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayerSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_player_setting carries this tag. Anything else,
        // including a null tag, throws.
        if (!"layout/dialog_player_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPlayerSettingBinding(bindingComponent, view);
    }
}
