/*
 * Wraps the item_option_custom_filter layout so callers reach its root ConstraintLayout and five
 * child views as typed fields instead of calling findViewById each time. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every child by id, and it throws if
 * any one is absent. bind can also wrap a view that was inflated elsewhere. An instance holds only
 * the view references fixed at construction and keeps no other state.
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

public final class ItemOptionCustomFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final CornerImageView imgPreview;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvOption;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ItemOptionCustomFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnEdit,
      @NonNull CornerImageView imgPreview, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.imgPreview = imgPreview;
    this.tvDescription = tvDescription;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionCustomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes do not become LayoutParams and the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_option_custom_filter, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent true and parent null this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionCustomFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The ids are checked in this fixed order, so if several views are missing, the exception
      // names the earliest one here; for example, btnDelete is reported before btnEdit.
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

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

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOption;
      AppCompatTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemOptionCustomFilterBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          imgPreview, tvDescription, tvOption);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tvOption
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
