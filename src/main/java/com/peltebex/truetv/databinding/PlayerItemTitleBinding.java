/*
 * Binds the player_item_title layout to typed view references; the layout carries no variables or
 * expressions. The static table pairs each id key with a slot. The constructor has mapBindings
 * fill a 13-slot array from the root view, then casts each slot into a public field. The inflate
 * overloads lead either to DataBindingUtil.inflate or to bind, which checks the root's layout tag
 * before constructing. The dirty-flag methods only record whether a binding pass is still due.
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
import android.widget.ToggleButton;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;
import com.peltebex.truetv.View.ContentPlayerTitleView;

public class PlayerItemTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout ccuContainer;
    @NonNull
    public final LinearLayout countViewContainer;
    @NonNull
    public final ImageView imgViewCount;
    @NonNull
    public final LinearLayout subTitleContainer;
    @NonNull
    public final TextViewPlus textCcuCount;
    @NonNull
    public final ToggleButton tggExpand;
    @NonNull
    public final TextViewPlus tvEpTitle;
    @NonNull
    public final TextViewPlus tvSubTitle;
    @NonNull
    public final TextViewPlus tvTag;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final TextViewPlus tvViewCount;
    @NonNull
    public final ContentPlayerTitleView viewItemTitle;
    @NonNull
    public final LinearLayout viewTitle;
    /**
     * Bitmask of pending binding work, where nonzero means a pass is due. Reads and writes happen
     * under synchronized(this), so invalidateAll and executeBindings can run on different threads.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297516, 1);
        sViewsWithIds.put(2131297425, 2);
        sViewsWithIds.put(2131297340, 3);
        sViewsWithIds.put(2131297160, 4);
        sViewsWithIds.put(2131297418, 5);
        sViewsWithIds.put(2131296493, 6);
        sViewsWithIds.put(R.id.text_ccu_count, 7);
        sViewsWithIds.put(2131296549, 8);
        sViewsWithIds.put(R.id.imgViewCount, 9);
        sViewsWithIds.put(2131297440, 10);
        sViewsWithIds.put(2131297415, 11);
        sViewsWithIds.put(2131297236, 12);
    }

    public PlayerItemTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set before mapping so the object counts as dirty from the start.
        // invalidateAll below narrows the mask to 1 and schedules the first pass.
        this.mDirtyFlags = -1;
        // The slot count must exceed the highest slot in the table, which is 12. That gives 13:
        // the root plus 12 mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ccuContainer = (FrameLayout) bindings[6];
        this.countViewContainer = (LinearLayout) bindings[8];
        this.imgViewCount = (ImageView) bindings[9];
        this.subTitleContainer = (LinearLayout) bindings[4];
        this.textCcuCount = (TextViewPlus) bindings[7];
        this.tggExpand = (ToggleButton) bindings[12];
        this.tvEpTitle = (TextViewPlus) bindings[3];
        this.tvSubTitle = (TextViewPlus) bindings[11];
        this.tvTag = (TextViewPlus) bindings[5];
        this.tvTitle = (TextViewPlus) bindings[2];
        this.tvViewCount = (TextViewPlus) bindings[10];
        this.viewItemTitle = (ContentPlayerTitleView) bindings[0];
        // Drops the layout tag the root carried. setRootTag then stores this binding on the root
        // so the binding can be found from the view.
        this.viewItemTitle.setTag(null);
        this.viewTitle = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists. Setting it makes hasPendingBindings return true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        // Schedules a pass instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is nothing to react to and
        // no change is reported.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting happen in one locked step, so an invalidateAll that runs in
            // between is not lost. After the reset, no view is touched.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PlayerItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and produces the binding for it, applying the parent
        // and the attach flag.
        return (PlayerItemTitleBinding) DataBindingUtil.inflate(inflater, R.layout.player_item_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root to
        // a hierarchy. The tag check in bind still applies.
        return bind(inflater.inflate(R.layout.player_item_title, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal also covers a null tag. For example, a root with no tag, or
        // one inflated from another layout, fails here and reaches the exception.
        if ("layout/player_item_title_0".equals(view.getTag())) {
            return new PlayerItemTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
