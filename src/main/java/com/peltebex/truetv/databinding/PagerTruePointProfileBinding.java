/*
 * Binds the pager_true_point_profile layout to typed fields so callers can reach its FrameLayout
 * and RecyclerView directly. A static table gives each view id a slot in the array that
 * mapBindings fills from the inflated tree, and the constructor copies those slots into final
 * fields. With no variables or expressions, the single dirty bit only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package com.peltebex.truetv.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.R;

public class PagerTruePointProfileBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 belongs to the root, so id-mapped views start at 1; every slot must stay below the
   * array size of 3 given to mapBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.frameNoEvent, 1);
    sViewsWithIds.put(R.id.rycList, 2);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout frameNoEvent;
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  public final android.support.v7.widget.RecyclerView rycList;

  public PagerTruePointProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 3 covers the root at slot 0, frameNoEvent at 1 and rycList at 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.frameNoEvent = (android.widget.FrameLayout) bindings[1];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rycList = (android.support.v7.widget.RecyclerView) bindings[2];
    // setRootTag stores this binding on the root view, replacing the tag cleared just above, so
    // the binding can later be found from the view.
    setRootTag(root);
    // Runs after every field is assigned, leaving the dirty bit at 0x1 and a rebind scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a request made during the pass sets the bit
      // again and gets a pass of its own.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static PagerTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PagerTruePointProfileBinding) DataBindingUtil.inflate(inflater, R.layout.pager_true_point_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PagerTruePointProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerTruePointProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.pager_true_point_profile, null, false), bindingComponent);
  }

  @NonNull
  public static PagerTruePointProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerTruePointProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A missing or different tag fails equals and throws, so views inflated from another layout
    // are rejected.
    if (!"layout/pager_true_point_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PagerTruePointProfileBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
