/*
 * Binds the app_bar layout, rooted at an AppBarLayoutPlus, and exposes its containers, left and
 * right buttons, icons and TextViewPlus titles as final fields. A static id table assigns each
 * view a slot in a 20-entry array that mapBindings fills in one pass; the constructor then casts
 * each slot to its field. ActivityWebviewBinding includes this binding and calls its
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings as part of its own
 * cycle. There are no variables or observed fields: mDirtyFlags holds a single pending-bind bit,
 * set by invalidateAll and cleared by executeBindings.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class AppBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout appBarContainer;
    @NonNull
    public final AppBarLayoutPlus appBarPlus;
    @NonNull
    public final FrameLayout appBarTitleContainer;
    @NonNull
    public final FrameLayout btnLeft;
    @NonNull
    public final FrameLayout btnRight;
    @NonNull
    public final FrameLayout frameStyle1;
    @NonNull
    public final LinearLayout frameStyle2;
    @NonNull
    public final ImageView iconBtnLeft;
    @NonNull
    public final ImageView iconBtnRight;
    @NonNull
    public final ImageView iconBtnRight1;
    @NonNull
    public final ImageView iconDropDown;
    @NonNull
    public final ImageView iconDropDown0;
    @NonNull
    public final ImageView iconDropDown2;
    @NonNull
    public final ImageView iconDropDown3;
    private long mDirtyFlags = -1L;
    @NonNull
    public final View statusBarGap;
    @NonNull
    public final TextViewPlus titleBtnRight;
    @NonNull
    public final TextViewPlus titleBtnRight1;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextViewPlus tvSubTitle;
    @NonNull
    public final TextViewPlus tvTitle;

    static {
        // Nothing is included inside this layout, so every view is found through sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the slots run from 1 to 19.
        sViewsWithIds.put(R.id.appBarContainer, 1);
        sViewsWithIds.put(R.id.statusBarGap, 2);
        // Some keys are raw numeric resource ids, but they are looked up the same way as the R.id
        // constants. In the constructor, slot 3 becomes btnLeft and slot 4 becomes iconBtnLeft.
        sViewsWithIds.put(2131296400, 3);
        sViewsWithIds.put(2131296734, 4);
        sViewsWithIds.put(R.id.appBarTitleContainer, 5);
        // Slot 6 becomes titleContainer and slot 7 becomes iconDropDown0.
        sViewsWithIds.put(2131297247, 6);
        sViewsWithIds.put(2131296737, 7);
        // Slot 8 becomes tvTitle, slot 9 iconDropDown and slot 10 iconDropDown2.
        sViewsWithIds.put(2131297425, 8);
        sViewsWithIds.put(2131296736, 9);
        sViewsWithIds.put(2131296738, 10);
        // Slot 11 becomes tvSubTitle, slot 12 iconDropDown3 and slot 13 btnRight.
        sViewsWithIds.put(2131297415, 11);
        sViewsWithIds.put(2131296739, 12);
        sViewsWithIds.put(2131296426, 13);
        sViewsWithIds.put(R.id.frameStyle1, 14);
        sViewsWithIds.put(R.id.iconBtnRight, 15);
        sViewsWithIds.put(R.id.titleBtnRight, 16);
        sViewsWithIds.put(R.id.frameStyle2, 17);
        sViewsWithIds.put(R.id.iconBtnRight, 18);
        sViewsWithIds.put(R.id.titleBtnRight, 19);
    }

    public AppBarBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The count 0 reserves no observable local fields.
        super(component, view, 0);
        // Allocates 20 slots, indexes 0 to 19, which cover the root and every entry in the id
        // table.
        Object[] bindings = mapBindings(component, view, 20, sIncludes, sViewsWithIds);
        this.appBarContainer = (LinearLayout)bindings[1];
        this.appBarPlus = (AppBarLayoutPlus)bindings[0];
        // The root AppBarLayoutPlus in slot 0 has its layout marker tag cleared after mapping.
        this.appBarPlus.setTag(null);
        this.appBarTitleContainer = (FrameLayout)bindings[5];
        this.btnLeft = (FrameLayout)bindings[3];
        this.btnRight = (FrameLayout)bindings[13];
        this.frameStyle1 = (FrameLayout)bindings[14];
        this.frameStyle2 = (LinearLayout)bindings[17];
        this.iconBtnLeft = (ImageView)bindings[4];
        this.iconBtnRight = (ImageView)bindings[15];
        this.iconBtnRight1 = (ImageView)bindings[18];
        this.iconDropDown = (ImageView)bindings[9];
        this.iconDropDown0 = (ImageView)bindings[7];
        this.iconDropDown2 = (ImageView)bindings[10];
        this.iconDropDown3 = (ImageView)bindings[12];
        this.statusBarGap = (View)bindings[2];
        this.titleBtnRight = (TextViewPlus)bindings[16];
        this.titleBtnRight1 = (TextViewPlus)bindings[19];
        this.titleContainer = (LinearLayout)bindings[6];
        this.tvSubTitle = (TextViewPlus)bindings[11];
        this.tvTitle = (TextViewPlus)bindings[8];
        // Attaches this binding to the root view so the binding can be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag must equal this layout's marker string; any other value, null included, throws
        // RuntimeException.
        if (!"layout/app_bar_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AppBarBinding(component, view);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then goes through bind, so the tag check applies to the new
        // view.
        return bind(inflater.inflate(R.layout.app_bar, null, false), component);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AppBarBinding)DataBindingUtil.inflate(inflater, R.layout.app_bar, root, attachToRoot, component);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; the parent activity binding calls this when it
            // invalidates itself.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The parent reads this result when it decides whether it still has work pending.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored.
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state; this layout has no expressions to
            // apply.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
