/*
 * Holds one answer row's views: inflate builds item_answer and passes the root to bind, which
 * finds the picture and the number by id. If either is absent, bind fails with the missing view's
 * resource name.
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

/**
 * Binding for item_answer: one rank slot, its number and its picture.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgResult;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgResult,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.imgResult = imgResult;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and a null breaks out with id left on the view that was not found; for
    // example, a layout without tvNumber reports R.id.tvNumber.
    missingId: {
      id = R.id.imgResult;
      AppCompatImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new ItemAnswerBinding((ConstraintLayout) rootView, imgResult, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, one ending in id/imgResult for example, so the
    // layout lacking that view is easy to find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
