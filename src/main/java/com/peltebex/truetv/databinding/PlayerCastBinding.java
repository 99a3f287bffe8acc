/*
 * Binds the player_cast layout, a RelativeLayout root holding image, toggle and container views,
 * to typed public fields. A static table assigns each of seven view ids a slot in the array that
 * mapBindings fills, and the constructor casts each slot to its widget type. No variables are
 * bound, so one dirty bit tracks pending rebinds and executeBindings only resets it. Callers
 * obtain instances through inflate, or through bind on a view that carries this layout's root tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.peltebex.truetv.R;

public class PlayerCastBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 follow the root at slot 0, which is why the constructor asks for an array of 8.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgCastThumbnail, 1);
    sViewsWithIds.put(R.id.castControlMiddle, 2);
    sViewsWithIds.put(R.id.btnPlayContainer, 3);
    sViewsWithIds.put(R.id.btnPlay, 4);
    sViewsWithIds.put(R.id.viewBlocker, 5);
    sViewsWithIds.put(R.id.btnPrevious, 6);
    sViewsWithIds.put(R.id.btnNext, 7);
  }
  // views
  @NonNull
  public final ImageView btnNext;
  @NonNull
  public final ToggleButton btnPlay;
  @NonNull
  public final FrameLayout btnPlayContainer;
  @NonNull
  public final ImageView btnPrevious;
  @NonNull
  public final FrameLayout castControlMiddle;
  @NonNull
  public final ImageView imgCastThumbnail;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final View viewBlocker;

  public PlayerCastBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast must match the widget type found at that slot, or construction fails with a
    // ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnNext = (android.widget.ImageView) bindings[7];
    this.btnPlay = (android.widget.ToggleButton) bindings[4];
    this.btnPlayContainer = (android.widget.FrameLayout) bindings[3];
    this.btnPrevious = (android.widget.ImageView) bindings[6];
    this.castControlMiddle = (android.widget.FrameLayout) bindings[2];
    this.imgCastThumbnail = (android.widget.ImageView) bindings[1];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared here so that setRootTag below can replace it with a reference to
    // this binding.
    this.mboundView0.setTag(null);
    this.viewBlocker = (android.view.View) bindings[5];
    setRootTag(root);
    // Called last so requestRebind sees a fully built binding; hasPendingBindings reports true
    // until the scheduled pass clears the bit.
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
      // The value is not stored; true is returned for any id.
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
      // The flags are swapped out under the same lock that invalidateAll and hasPendingBindings
      // use, so the read and the reset cannot interleave with a new request.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static PlayerCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PlayerCastBinding) DataBindingUtil.inflate(inflater, R.layout.player_cast, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayerCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflating with a null parent and attachToRoot false leaves the root unattached and its
    // layout_ attributes unresolved; bind then checks the tag before constructing.
    return bind(inflater.inflate(R.layout.player_cast, null, false), bindingComponent);
  }

  @NonNull
  public static PlayerCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/player_cast_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlayerCastBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
