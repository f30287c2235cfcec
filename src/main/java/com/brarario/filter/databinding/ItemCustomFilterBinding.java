/*
 * Holds typed references to the views of an inflated item_custom_filter layout: its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind, and callers that
 * already have an inflated view can call bind directly. bind looks up each child by id. If one is
 * missing it throws a NullPointerException naming that id, so an instance only exists when every
 * field has been found.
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
import com.brarario.filter.ui.custom.CornerImageView;

public final class ItemCustomFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgParent;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final CornerImageView imgPreview;

  @NonNull
  public final AppCompatImageView imgState;

  @NonNull
  public final AppCompatTextView tvDescription;

  private ItemCustomFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgParent, @NonNull AppCompatImageView btnEdit,
      @NonNull CornerImageView imgPreview, @NonNull AppCompatImageView imgState,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.btnEdit = btnEdit;
    this.imgPreview = imgPreview;
    this.imgState = imgState;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the view comes back detached and its root layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build layout params and
    // addView below does the attaching. With attachToParent true and a null parent, the addView
    // call fails.
    View root = inflater.inflate(R.layout.item_custom_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root view itself serves as bgParent, so it needs no lookup. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout bgParent = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so a break leaves it holding the id that was not found.
      // Lookups run in this fixed order, so only the first missing view is reported.
      id = R.id.btnEdit;
      AppCompatImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      CornerImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgState;
      AppCompatImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemCustomFilterBinding((ConstraintLayout) rootView, bgParent, btnEdit, imgPreview,
          imgState, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
