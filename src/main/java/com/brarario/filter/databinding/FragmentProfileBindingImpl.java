/*
 * Builds the profile binding: mapBindings walks the inflated tree into a twelve-slot array, and
 * the private constructor casts slots 1 to 11 into the base fields in parameter order. It then
 * clears the root's layout tag, links the binding to the root and marks it dirty. With no
 * variables it never reacts to field changes, and executeBindings only clears the flags.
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
 * Binds fragment_profile, whose root carries the tag "layout/fragment_profile_0".
 * The layout has no variables, so there is nothing to bind beyond the views.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must line up with the casts below; for example, slot 6 is rcvAlbum and is cast
    // to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctlEmpty, 1);
    sViewsWithIds.put(R.id.iconFavorite, 2);
    sViewsWithIds.put(R.id.iconGallery, 3);
    sViewsWithIds.put(R.id.llAlbum, 4);
    sViewsWithIds.put(R.id.llFavourite, 5);
    sViewsWithIds.put(R.id.rcvAlbum, 6);
    sViewsWithIds.put(R.id.rcvFavourite, 7);
    sViewsWithIds.put(R.id.tvMyAl, 8);
    sViewsWithIds.put(R.id.tvMyFa, 9);
    sViewsWithIds.put(R.id.vUnderAlbum, 10);
    sViewsWithIds.put(R.id.vUnderFavourite, 11);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the root at 0 plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 10 and 11 are cast only to View, so the underline views can be of any class.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[1],
        (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[6],
        (RecyclerView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (View) bindings[10],
        (View) bindings[11]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 1 and requests a rebind, so hasPendingBindings stays true until that
    // pass runs.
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
    // Always false: with no observed fields, no change ever schedules a rebind here.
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
