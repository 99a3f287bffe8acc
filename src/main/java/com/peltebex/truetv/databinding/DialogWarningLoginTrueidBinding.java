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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class DialogWarningLoginTrueidBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id gets its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.imgPoster, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.btnRegister, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    @NonNull
    public final TextViewPlus btnLogin;
    @NonNull
    public final TextViewPlus btnRegister;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imgPoster;
    @NonNull
    public final FrameLayout loading;
    @NonNull
    public final TextViewPlus tvMessage;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogWarningLoginTrueidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are tracked here, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // Slots 1 to 6 plus the root's slot 0 need an array of 7. The size must stay one above the
        // highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (TextViewPlus) bindings[4];
        this.btnRegister = (TextViewPlus) bindings[5];
        this.container = (LinearLayout) bindings[1];
        this.imgPoster = (ImageView) bindings[2];
        this.loading = (FrameLayout) bindings[6];
        this.tvMessage = (TextViewPlus) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the layout tag cleared, a second bind() on this root fails the tag check.
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Runs after all fields are set, so the rebind it requests sees a complete binding.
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
        // Returns true for any id and discards the value, because no field holds it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since nothing in this layout is computed from data.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogWarningLoginTrueidBinding>inflate(inflater, R.layout.dialog_warning_login_trueid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the view is detached and its root layout parameters get no
        // parent to resolve against.
        return bind(inflater.inflate(R.layout.dialog_warning_login_trueid, null, false), bindingComponent);
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWarningLoginTrueidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null tag or for a view from a different layout. This is the only guard
        // before the casts in the constructor.
        if (!"layout/dialog_warning_login_trueid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWarningLoginTrueidBinding(bindingComponent, view);
    }
}
