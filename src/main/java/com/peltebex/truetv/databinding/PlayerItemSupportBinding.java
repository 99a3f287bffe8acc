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
import android.widget.LinearLayout;

import com.peltebex.truetv.CustomResources.TextViewPlus;
import com.peltebex.truetv.R;

/**
 * Keeps direct references to the views of player_item_support, three containers with their text
 * views plus a description and a line. Nothing is bound through variables.
 */
public class PlayerItemSupportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to slots 1 to 9 of the mapBindings array. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDescription, 1);
        sViewsWithIds.put(R.id.genresContainer, 2);
        sViewsWithIds.put(R.id.tvGenres, 3);
        sViewsWithIds.put(R.id.directorContainer, 4);
        sViewsWithIds.put(R.id.tvDirector, 5);
        sViewsWithIds.put(R.id.actorContainer, 6);
        sViewsWithIds.put(R.id.tvActorLabel, 7);
        sViewsWithIds.put(R.id.tvActor, 8);
        sViewsWithIds.put(R.id.line, 9);
    }

    @NonNull
    public final LinearLayout actorContainer;
    @NonNull
    public final LinearLayout directorContainer;
    @NonNull
    public final LinearLayout genresContainer;
    @NonNull
    public final View line;
    @NonNull
    public final TextViewPlus tvActor;
    @NonNull
    public final TextViewPlus tvActorLabel;
    @NonNull
    public final TextViewPlus tvDescription;
    @NonNull
    public final TextViewPlus tvDirector;
    @NonNull
    public final TextViewPlus tvGenres;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set so a new binding reads as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PlayerItemSupportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the highest slot (9) plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast follows the view type in the layout. Changing one side only throws
        // ClassCastException here.
        this.actorContainer = (LinearLayout) bindings[6];
        this.directorContainer = (LinearLayout) bindings[4];
        this.genresContainer = (LinearLayout) bindings[2];
        this.line = (View) bindings[9];
        this.tvActor = (TextViewPlus) bindings[8];
        this.tvActorLabel = (TextViewPlus) bindings[7];
        this.tvDescription = (TextViewPlus) bindings[1];
        this.tvDirector = (TextViewPlus) bindings[5];
        this.tvGenres = (TextViewPlus) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so this view cannot be passed to bind() again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running executeBindings now.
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
    public static PlayerItemSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayerItemSupportBinding>inflate(inflater, R.layout.player_item_support, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlayerItemSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.player_item_support, null, false), bindingComponent);
    }

    @NonNull
    public static PlayerItemSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerItemSupportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or the tag of another layout, throws before the constructor runs.
        if (!"layout/player_item_support_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerItemSupportBinding(bindingComponent, view);
    }
}
