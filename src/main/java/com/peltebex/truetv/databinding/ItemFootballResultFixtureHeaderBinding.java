/*
 * Binds the item_football_result_fixture_header layout, whose FrameLayout root holds a GIF view, a
 * date text and a logo image. Callers get an instance from inflate, which inflates the layout, or
 * from bind, which takes a view that has already been inflated. The root tag is checked before
 * construction. The constructor fills four slots through mapBindings, saves the three child views
 * in public fields and then schedules a rebind. The rebind only clears the one dirty flag.
 */
package com.peltebex.truetv.databinding;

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

import com.peltebex.truetv.R;

public class ItemFootballResultFixtureHeaderBinding extends ViewDataBinding {

    /**
     * Null: nothing is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links the three child ids to slots 1 to 3; the root is placed in slot 0 through its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgGifLogo, 1);
        sViewsWithIds.put(R.id.tvDateFootball, 2);
        // The highest slot is 3, so the constructor asks mapBindings for 4 slots; logo is read
        // from bindings[3] even though it is declared second.
        sViewsWithIds.put(R.id.logo, 3);
    }
    // views
    @NonNull
    public final pl.droidsonroids.gif.GifImageView imgGifLogo;
    @NonNull
    public final ImageView logo;
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final com.peltebex.truetv.CustomResources.TextViewPlus tvDateFootball;
    /**
     * The lock keeps the flag write ordered with the read-and-reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean invalidateAll has run since the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and keeps nothing; there are no variables to store.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block means a flag set by invalidateAll is seen either
        // in this pass or in the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public ItemFootballResultFixtureHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passes the count of observable fields, which is none here.
        super(bindingComponent, root, 0);
        // Fills bindings[0] with the tagged root and bindings[1] to [3] with the views matched by
        // id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast requires the view with this id to be a pl.droidsonroids.gif.GifImageView; if it
        // is not, construction throws ClassCastException.
        this.imgGifLogo = (pl.droidsonroids.gif.GifImageView) bindings[1];
        this.logo = (ImageView) bindings[3];
        this.rootFrame = (FrameLayout) bindings[0];
        // Removes the layout tag from the root now that mapping is done.
        this.rootFrame.setTag(null);
        this.tvDateFootball = (com.peltebex.truetv.CustomResources.TextViewPlus) bindings[2];
        setRootTag(root);
        // Sets mDirtyFlags from its all-ones initial value to 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * The flag bits that are used for dirty checking
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemFootballResultFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component for callers that do not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemFootballResultFixtureHeaderBinding>inflate(inflater, com.peltebex.truetv.R.layout.item_football_result_fixture_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFootballResultFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the inflated root is returned as is, and bind checks its tag.
        return bind(inflater.inflate(com.peltebex.truetv.R.layout.item_football_result_fixture_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFootballResultFixtureHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFootballResultFixtureHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from item_football_result_fixture_header has this tag; any other
        // view throws, with its actual tag in the message.
        if (!"layout/item_football_result_fixture_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFootballResultFixtureHeaderBinding(bindingComponent, view);
    }
}
