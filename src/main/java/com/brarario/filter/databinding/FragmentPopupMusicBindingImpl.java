/*
 * Builds the popup binding: the public constructor has mapBindings fill a seven-slot array from
 * the inflated tree. The private constructor casts slots 1 to 6 into the base fields, clears the
 * root's layout tag, links the binding to the root and marks everything dirty. executeBindings has
 * nothing to apply and only clears the flags, which hasPendingBindings reads under the same lock.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Binds fragment_popup_music, whose root carries the tag "layout/fragment_popup_music_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentPopupMusicBindingImpl extends FragmentPopupMusicBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The numbers are array slots for the casts below, so btnDone at 2 must stay a TextView and
    // cluNativeMain at 3 a CustomNativeView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnDone, 2);
    sViewsWithIds.put(R.id.cluNativeMain, 3);
    sViewsWithIds.put(R.id.imgTop, 4);
    sViewsWithIds.put(R.id.rcvMusic, 5);
    sViewsWithIds.put(R.id.vBottom, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentPopupMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentPopupMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (TextView) bindings[2],
        (CustomNativeView) bindings[3],
        (View) bindings[4],
        (RecyclerView) bindings[5],
        (View) bindings[6]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that every view is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The same monitor guards every read and write of mDirtyFlags in this class.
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
