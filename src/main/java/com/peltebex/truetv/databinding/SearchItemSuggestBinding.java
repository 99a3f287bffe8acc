/*
 * Gives typed access to the thumbnail ImageView and TextViewPlus title inside the FrameLayout root
 * of the search_item_suggest layout. Instances come from the inflate overloads, or from bind on an
 * inflated root, which checks the layout tag before the constructor maps the three views by slot
 * index. Nothing is data-bound, so the dirty flag only shows whether a binding pass has run since
 * the last invalidateAll.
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

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

public class SearchItemSuggestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imgThumbnail;
    /**
     * The private root view, kept so its layout tag can be cleared once mapping is done.
     */
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final TextViewPlus tvTitle;

    public SearchItemSuggestBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 passed to super reserves no observable fields, matching onFieldChange always
        // returning false.
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, and slots 1 and 2 come from the two ID entries in the static block.
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.imgThumbnail = (ImageView)bindings[1];
        this.mboundView0 = (FrameLayout)bindings[0];
        // Clearing the layout tag means calling bind again on this root throws. setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvTitle = (TextViewPlus)bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single dirty bit marks that a binding pass is owed, and requestRebind schedules
            // it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the dirty flag under the lock, since there are no values to push into the
        // views.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static SearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SearchItemSuggestBinding)DataBindingUtil.inflate(inflater, R.layout.search_item_suggest, root, attachToRoot, component);
    }

    @NonNull
    public static SearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.search_item_suggest, null, false), component);
    }

    @NonNull
    public static SearchItemSuggestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemSuggestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any root whose tag isn't the search_item_suggest marker, with a RuntimeException
        // rather than a bad cast.
        if (!"layout/search_item_suggest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new SearchItemSuggestBinding(component, view);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    static {
        // Literal resource IDs paired with the slots the constructor casts: 1 for imgThumbnail and
        // 2 for tvTitle.
        sViewsWithIds.put(2131296813, 1);
        sViewsWithIds.put(2131297425, 2);
    }
}
