/*
 * Binds the fragment_player_old layout to seventeen typed view fields, with no variables, observed
 * fields or included layouts. The constructor maps the view tree once into a seventeen-slot array.
 * Slot 0 is the root FrameLayout, slots 1 to 16 come from the id table, and each slot is cast into
 * its field. mDirtyFlags holds one bit, which invalidateAll sets and executeBindings clears under
 * the instance lock; there are no expressions to evaluate. Instances come from the inflate
 * overloads, or from bind on a view whose root still carries the fragment_player_old tag.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.R;

public class FragmentPlayerOldBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes, mapBindings only matches views by tag or by the ids below.
        sIncludes = null;
        // Each value is the slot the constructor reads. For example, R.id.loading goes to slot 14
        // and becomes the loading field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltebex.truetv.R.id.topLayout, 1);
        // This entry is keyed by a literal int; slot 2 is read back as playerContainer.
        sViewsWithIds.put(2131296976, 2);
        sViewsWithIds.put(com.peltebex.truetv.R.id.subLayoutContainer, 3);
        sViewsWithIds.put(com.peltebex.truetv.R.id.subLayout, 4);
        sViewsWithIds.put(com.peltebex.truetv.R.id.topLayoutMessageContainer, 5);
        sViewsWithIds.put(com.peltebex.truetv.R.id.gifTopLayout, 6);
        sViewsWithIds.put(com.peltebex.truetv.R.id.imgTopLayout, 7);
        sViewsWithIds.put(com.peltebex.truetv.R.id.tvTopLayoutMessage, 8);
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnTopLayout, 9);
        // This entry is keyed by a literal int; slot 10 becomes bottomLayout.
        sViewsWithIds.put(2131296348, 10);
        // This entry is keyed by a literal int; slot 11 becomes contentLayout.
        sViewsWithIds.put(2131296538, 11);
        sViewsWithIds.put(com.peltebex.truetv.R.id.viewFadeBtnAllChannel, 12);
        sViewsWithIds.put(com.peltebex.truetv.R.id.btnGoToTop, 13);
        sViewsWithIds.put(com.peltebex.truetv.R.id.loading, 14);
        // This entry is keyed by a literal int; slot 15 becomes errorMessageContainer.
        sViewsWithIds.put(2131296596, 15);
        // This entry is keyed by a literal int; slot 16 becomes tvMessage, the last slot.
        sViewsWithIds.put(2131297374, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout bottomLayout;
    @NonNull
    public final com.peltebex.truetv.CustomResources.FloatingActionButtonPlus btnGoToTop;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus btnTopLayout;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout errorMessageContainer;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView gifTopLayout;
    @NonNull
    public final android.widget.ImageView imgTopLayout;
    @NonNull
    public final android.widget.FrameLayout loading;
    @NonNull
    public final android.widget.FrameLayout mainContainer;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.FrameLayout subLayout;
    @NonNull
    public final android.widget.FrameLayout subLayoutContainer;
    @NonNull
    public final android.widget.FrameLayout topLayout;
    @NonNull
    public final android.widget.FrameLayout topLayoutMessageContainer;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvMessage;
    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvTopLayoutMessage;
    @NonNull
    public final android.view.View viewFadeBtnAllChannel;

    public FragmentPlayerOldBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field ids are reserved, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Seventeen slots is one more than the sixteen id entries, because slot 0 is the root. The
        // count must exceed every slot index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.FrameLayout) bindings[10];
        this.btnGoToTop = (com.peltebex.truetv.CustomResources.FloatingActionButtonPlus) bindings[13];
        this.btnTopLayout = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[9];
        this.contentLayout = (android.widget.FrameLayout) bindings[11];
        this.errorMessageContainer = (android.widget.LinearLayout) bindings[15];
        this.gifTopLayout = (pl.droidsonroids.gif.GifImageView) bindings[6];
        this.imgTopLayout = (android.widget.ImageView) bindings[7];
        this.loading = (android.widget.FrameLayout) bindings[14];
        this.mainContainer = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's plain tag means a second bind on this view sees null and throws.
        this.mainContainer.setTag(null);
        this.playerContainer = (android.widget.FrameLayout) bindings[2];
        this.subLayout = (android.widget.FrameLayout) bindings[4];
        this.subLayoutContainer = (android.widget.FrameLayout) bindings[3];
        this.topLayout = (android.widget.FrameLayout) bindings[1];
        this.topLayoutMessageContainer = (android.widget.FrameLayout) bindings[5];
        this.tvMessage = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[16];
        this.tvTopLayoutMessage = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[8];
        this.viewFadeBtnAllChannel = (android.view.View) bindings[12];
        // Records this binding on the root so the library can look it up from the view.
        setRootTag(root);
        // Sets the dirty bit so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so the initial all-ones value is replaced by the
                // single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so true is returned for every id.
        boolean variableSet = true;
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the whole pass. hasPendingBindings returns false
        // afterwards until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPlayerOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlayerOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_player_old through DataBindingUtil, optionally attaching it
        // to root.
        return DataBindingUtil.<FragmentPlayerOldBinding>inflate(inflater, R.layout.fragment_player_old, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPlayerOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlayerOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then passes the view to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_player_old, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPlayerOldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlayerOldBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag is not layout/fragment_player_old_0, or a view already bound whose
        // tag was cleared, makes this throw RuntimeException.
        if (!"layout/fragment_player_old_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayerOldBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
