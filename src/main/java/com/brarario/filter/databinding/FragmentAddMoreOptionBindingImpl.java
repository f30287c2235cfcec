/*
 * Fills the add-option screen's view fields: the public constructor has mapBindings walk the
 * inflated tree into an eight-slot array, and the private constructor hands slots 1 to 7 to the
 * base class as typed views. No variables or observables exist, so the dirty flags are the only
 * state. invalidateAll sets them, executeBindings just clears them, and hasPendingBindings reports
 * whether that clear has happened yet.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Binds fragment_add_more_option, whose root carries the tag "layout/fragment_add_more_option_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentAddMoreOptionBindingImpl extends FragmentAddMoreOptionBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // seven ids take 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.imgClearDelete, 2);
    sViewsWithIds.put(R.id.imgDelete, 3);
    sViewsWithIds.put(R.id.imgTop, 4);
    sViewsWithIds.put(R.id.llSaveFilter, 5);
    sViewsWithIds.put(R.id.rcvOption, 6);
    sViewsWithIds.put(R.id.tvAddOption, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentAddMoreOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array length: the root at index 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentAddMoreOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the slot numbers in sViewsWithIds; for example, bindings[5] is
    // llSaveFilter. A view in the layout whose type does not match its cast fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[3],
        (View) bindings[4],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[6],
        (TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
