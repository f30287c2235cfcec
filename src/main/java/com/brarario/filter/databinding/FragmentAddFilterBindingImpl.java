/*
 * Concrete binding that collects the layout's views in one tree walk. With no variables or
 * observables, its bind step is empty, and the dirty flag only tracks whether that step has run.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_add_filter, whose root carries the tag "layout/fragment_add_filter_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentAddFilterBindingImpl extends FragmentAddFilterBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills, and slot 0 is the tagged
    // root. For example, edtInputName lands in bindings[3], the third view argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnDrop, 2);
    sViewsWithIds.put(R.id.edtInputName, 3);
    sViewsWithIds.put(R.id.imgTop, 4);
    sViewsWithIds.put(R.id.llNextStep, 5);
    sViewsWithIds.put(R.id.rcvListImage, 6);
    sViewsWithIds.put(R.id.tlCategory, 7);
    sViewsWithIds.put(R.id.tvEmptyAlbum, 8);
    sViewsWithIds.put(R.id.tvNotion, 9);
    sViewsWithIds.put(R.id.tvSelectNumber, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentAddFilterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count: the root plus ten views with ids. Adding a view with an id needs a new
    // entry above, a larger count and another constructor argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentAddFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[2],
        (AppCompatEditText) bindings[3],
        (View) bindings[4],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[6],
        (TabLayout) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (AppCompatAutoCompleteTextView) bindings[10]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The layout tag is only needed while mapping, so it is cleared. setRootTag then stores this
    // binding on root so DataBindingUtil.getBinding can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flags change under the binding's lock because invalidateAll can run on any thread while
    // executeBindings runs on the UI thread; requestRebind then schedules the next pass.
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
