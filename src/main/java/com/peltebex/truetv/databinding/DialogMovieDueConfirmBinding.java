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

import com.peltebex.truetv.CustomResources.CircleProgress.Circle;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Typed references to the views of dialog_movie_due_confirm, including the limit and unlimited
 * frames, the one-button and two-button rows, the loading overlay and the Circle progress view. No
 * variables exist, so showing and hiding these frames is left to the caller.
 */
public class DialogMovieDueConfirmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its index in the bindings array. For example, frameUnlimit is read
        // from bindings[5] and loading from bindings[19]. Index 0 is always the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.dueDetail, 4);
        sViewsWithIds.put(R.id.frameUnlimit, 5);
        sViewsWithIds.put(R.id.frameLimit, 6);
        sViewsWithIds.put(R.id.prgCircle, 7);
        sViewsWithIds.put(R.id.tvMovieLeftCounter, 8);
        sViewsWithIds.put(R.id.tvMovieMax, 9);
        sViewsWithIds.put(R.id.tvMessage1, 10);
        sViewsWithIds.put(R.id.tvMessage2, 11);
        sViewsWithIds.put(R.id.lineBottom, 12);
        sViewsWithIds.put(R.id.tvDetail, 13);
        sViewsWithIds.put(R.id.frameTwoBtn, 14);
        sViewsWithIds.put(R.id.btnLeft, 15);
        sViewsWithIds.put(R.id.btnRight, 16);
        sViewsWithIds.put(R.id.frameOneBtn, 17);
        sViewsWithIds.put(R.id.btnBuy, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }

    @NonNull
    public final TextViewPlus btnBuy;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextViewPlus btnLeft;
    @NonNull
    public final TextViewPlus btnRight;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout dueDetail;
    @NonNull
    public final FrameLayout frameLimit;
    @NonNull
    public final FrameLayout frameOneBtn;
    @NonNull
    public final LinearLayout frameTwoBtn;
    @NonNull
    public final FrameLayout frameUnlimit;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final FrameLayout loading;
    @NonNull
    public final Circle prgCircle;
    @NonNull
    public final TextViewPlus tvDetail;
    @NonNull
    public final TextViewPlus tvMessage1;
    @NonNull
    public final TextViewPlus tvMessage2;
    @NonNull
    public final TextViewPlus tvMovieLeftCounter;
    @NonNull
    public final TextViewPlus tvMovieMax;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so a pending rebind is reported before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogMovieDueConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length of 20 covers 19 mapped ids plus the root. It must grow with sViewsWithIds, or
        // the highest slot is lost.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnBuy = (TextViewPlus) bindings[18];
        this.btnClose = (ImageView) bindings[3];
        this.btnLeft = (TextViewPlus) bindings[15];
        this.btnRight = (TextViewPlus) bindings[16];
        this.container = (LinearLayout) bindings[1];
        this.dueDetail = (LinearLayout) bindings[4];
        this.frameLimit = (FrameLayout) bindings[6];
        this.frameOneBtn = (FrameLayout) bindings[17];
        this.frameTwoBtn = (LinearLayout) bindings[14];
        this.frameUnlimit = (FrameLayout) bindings[5];
        // lineBottom is held as a plain View, so only View methods are available on it without a
        // cast.
        this.lineBottom = (View) bindings[12];
        this.loading = (FrameLayout) bindings[19];
        this.prgCircle = (Circle) bindings[7];
        this.tvDetail = (TextViewPlus) bindings[13];
        this.tvMessage1 = (TextViewPlus) bindings[10];
        this.tvMessage2 = (TextViewPlus) bindings[11];
        this.tvMovieLeftCounter = (TextViewPlus) bindings[8];
        this.tvMovieMax = (TextViewPlus) bindings[9];
        this.tvTitle = (TextViewPlus) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag is removed from the root after mapping, so calling bind again on this
        // view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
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
        // No variables are defined for this layout, so any id is treated as set and the value is
        // discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogMovieDueConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMovieDueConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogMovieDueConfirmBinding>inflate(inflater, R.layout.dialog_movie_due_confirm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMovieDueConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMovieDueConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root gets no layout params from a
        // container. The result goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.dialog_movie_due_confirm, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMovieDueConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMovieDueConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set by inflating dialog_movie_due_confirm. A view from any other layout, or
        // one already bound here, throws instead of being cast.
        if (!"layout/dialog_movie_due_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMovieDueConfirmBinding(bindingComponent, view);
    }
}
