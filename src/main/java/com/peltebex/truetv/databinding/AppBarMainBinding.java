/*
 * Binds the app_bar_main layout, rooted at a FrameLayout (appBarUniverse) that holds a status-bar
 * image view and an AppBarLayoutPlus with its container, buttons, icons and TextViewPlus titles.
 * Each view id in the static table is given a slot in a 17-entry array; mapBindings fills that
 * array in one tree walk, and the constructor casts each slot into a final field. There are no
 * variables or observed fields, so the binding state is a single dirty bit in mDirtyFlags.
 * invalidateAll sets the bit, hasPendingBindings reads it and executeBindings clears it, all under
 * the object's lock.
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

public class AppBarMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout appBarContainer;
    @NonNull
    public final AppBarLayoutPlus appBarPlus;
    @NonNull
    public final FrameLayout appBarTitleContainer;
    @NonNull
    public final FrameLayout appBarUniverse;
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
    private long mDirtyFlags = -1L;
    @NonNull
    public final View statusBarGap;
    @NonNull
    public final View statusBarGapImg;
    @NonNull
    public final TextViewPlus titleBtnRight;
    @NonNull
    public final TextViewPlus titleBtnRight1;
    @NonNull
    public final TextViewPlus tvTitle;

    static {
        // No included layouts, so every view is resolved through the id table alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here the AppBarLayoutPlus is a child in slot 2, not the root; the FrameLayout root takes
        // slot 0.
        sViewsWithIds.put(R.id.statusBarGapImg, 1);
        sViewsWithIds.put(R.id.appBarPlus, 2);
        sViewsWithIds.put(R.id.appBarContainer, 3);
        sViewsWithIds.put(R.id.statusBarGap, 4);
        // The raw numeric keys work like R.id constants: slot 5 becomes btnLeft, 6 iconBtnLeft, 8
        // tvTitle, 9 iconDropDown and 10 btnRight.
        sViewsWithIds.put(2131296400, 5);
        sViewsWithIds.put(2131296734, 6);
        sViewsWithIds.put(R.id.appBarTitleContainer, 7);
        sViewsWithIds.put(2131297425, 8);
        sViewsWithIds.put(2131296736, 9);
        sViewsWithIds.put(2131296426, 10);
        sViewsWithIds.put(R.id.frameStyle1, 11);
        sViewsWithIds.put(R.id.iconBtnRight, 12);
        sViewsWithIds.put(R.id.titleBtnRight, 13);
        sViewsWithIds.put(R.id.frameStyle2, 14);
        sViewsWithIds.put(R.id.iconBtnRight, 15);
        sViewsWithIds.put(R.id.titleBtnRight, 16);
    }

    
    public AppBarMainBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The count 0 means no observable local fields are tracked.
        super(component, view, 0);
        // Allocates 17 slots, indexes 0 to 16, which cover the root and the 16 table entries.
        Object[] bindings = mapBindings(component, view, 17, sIncludes, sViewsWithIds);
        this.appBarContainer = (LinearLayout)bindings[3];
        this.appBarPlus = (AppBarLayoutPlus)bindings[2];
        this.appBarTitleContainer = (FrameLayout)bindings[7];
        this.appBarUniverse = (FrameLayout)bindings[0];
        // Only the root FrameLayout in slot 0 has its layout marker tag cleared.
        this.appBarUniverse.setTag(null);
        this.btnLeft = (FrameLayout)bindings[5];
        this.btnRight = (FrameLayout)bindings[10];
        this.frameStyle1 = (FrameLayout)bindings[11];
        this.frameStyle2 = (LinearLayout)bindings[14];
        this.iconBtnLeft = (ImageView)bindings[6];
        this.iconBtnRight = (ImageView)bindings[12];
        this.iconBtnRight1 = (ImageView)bindings[15];
        this.iconDropDown = (ImageView)bindings[9];
        this.statusBarGap = (View)bindings[4];
        this.statusBarGapImg = (View)bindings[1];
        this.titleBtnRight = (TextViewPlus)bindings[13];
        this.titleBtnRight1 = (TextViewPlus)bindings[16];
        this.tvTitle = (TextViewPlus)bindings[8];
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any view whose tag differs from this layout's marker, a null tag included, makes this
        // throw RuntimeException.
        if (!"layout/app_bar_main_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AppBarMainBinding(component, view);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and then passes the view to bind, which runs the tag check.
        return bind(inflater.inflate(R.layout.app_bar_main, null, false), component);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a root, the layout params come from that parent, and attachToRoot decides whether
        // the view is added to it.
        return (AppBarMainBinding)DataBindingUtil.inflate(inflater, R.layout.app_bar_main, root, attachToRoot, component);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending-bind bit; the initial value of -1 also counts as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings hold.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never marks the binding dirty.
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending bit under the lock; this layout has no expressions, so nothing
            // else runs.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
