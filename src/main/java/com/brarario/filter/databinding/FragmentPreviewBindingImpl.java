/*
 * Builds the preview binding: mapBindings resolves the root and four tagged views into a five-slot
 * array, and the private constructor hands slots 1 to 4 to the base class. It then clears the
 * root's layout tag, links itself to the root and schedules a first pass. No variables exist, so
 * executeBindings only resets the dirty flags.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Binds fragment_preview, whose root carries the tag "layout/fragment_preview_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentPreviewBindingImpl extends FragmentPreviewBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.ctlTutorial, 2);
    // The layout id rv_preview_feed fills slot 3, which becomes the rvPreviewFeed field below.
    sViewsWithIds.put(R.id.rv_preview_feed, 3);
    sViewsWithIds.put(R.id.statusBarSpace, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the root slot plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageButton) bindings[1],
        (ConstraintLayout) bindings[2],
        (RecyclerView) bindings[3],
        (View) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag on the root once mapBindings has used it.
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
      // True from construction until the first executeBindings, because invalidateAll leaves the
      // flags at 1.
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
