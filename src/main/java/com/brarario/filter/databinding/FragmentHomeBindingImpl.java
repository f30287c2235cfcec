/*
 * Builds the home binding: mapBindings collects the root and four tagged views into a five-slot
 * array, and the private constructor casts slots 1 to 4 into the base fields. It then clears the
 * root's layout tag, links itself to the root and schedules a first rebind. With no variables,
 * executeBindings only resets the dirty flags.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Binds fragment_home, whose root carries the tag "layout/fragment_home_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers decide the casts below: btnCustom 1, layoutLoading 2, rcvDetail 3,
    // rcvTitle 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCustom, 1);
    sViewsWithIds.put(R.id.layoutLoading, 2);
    sViewsWithIds.put(R.id.rcvDetail, 3);
    sViewsWithIds.put(R.id.rcvTitle, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (ConstraintLayout) bindings[2],
        (RecyclerView) bindings[3],
        (RecyclerView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view, so a later bind on the same view finds this instance.
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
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
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 1, the only flag
   * these bindings use, and executeBindings returns it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
