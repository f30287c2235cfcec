/*
 * Binds the layout_cancel layout to a ConstraintLayout root and six required children. These are
 * an image view, btnBack, four AppCompatTextViews (btnCancel, btnDelete, tvContent and tvHeader)
 * and a plain View, vCenter. Both inflate overloads create the tree and pass its root to bind.
 * bind finds each child by id in field order and builds the binding only when all six exist. If
 * any is missing, bind throws naming the first absent id.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class LayoutCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * btnCancel and btnDelete are typed as AppCompatTextView, so callers set their text and click
   * listeners as text views.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Typed as plain View, so any view class declared under the vCenter id passes the lookup.
   */
  @NonNull
  public final View vCenter;

  /**
   * Parameter order matches the lookups in bind, with the root first and vCenter last.
   */
  private LayoutCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvHeader, @NonNull View vCenter) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes give no LayoutParams until the caller
    // provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; a given parent
    // only decides the LayoutParams type.
    View root = inflater.inflate(R.layout.layout_cancel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run btnBack, btnCancel, btnDelete, tvContent, tvHeader, vCenter; the first null
      // ends the block with id set to that view's id.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // A view found under btnDelete that is not an AppCompatTextView throws ClassCastException at
      // this assignment instead of being reported as missing.
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vCenter;
      // This lookup fails only when no view under rootView has this id, since any View type is
      // accepted.
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new LayoutCancelBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnDelete,
          tvContent, tvHeader, vCenter);
    }
    // For example, if only tvHeader is missing, the first four lookups pass, and id holds
    // R.id.tvHeader here. The message then names package:id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
