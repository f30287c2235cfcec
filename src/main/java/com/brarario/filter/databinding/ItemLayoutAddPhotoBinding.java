/*
 * Holds typed references to the item_layout_add_photo views: two image views and a text view under
 * a ConstraintLayout root. Either inflate overload inflates the layout without attaching it, adds
 * it to the parent only when asked, then calls bind. bind finds each child by id in order and
 * throws a NullPointerException naming the first absent one, so a returned binding has all three
 * views.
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

public final class ItemLayoutAddPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatImageView imgPlus;

  @NonNull
  public final AppCompatTextView tvYourAlbum;

  private ItemLayoutAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull AppCompatImageView imgPlus,
      @NonNull AppCompatTextView tvYourAlbum) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgPlus = imgPlus;
    this.tvYourAlbum = tvYourAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The parent only supplies layout params here,
    // and addView attaches the root afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_layout_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAddPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is written before each search so that, after a break, it identifies the view that
      // was not found. The order is imgPhoto, then imgPlus, then tvYourAlbum.
      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      AppCompatImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.tvYourAlbum;
      AppCompatTextView tvYourAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAlbum == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemLayoutAddPhotoBinding((ConstraintLayout) rootView, imgPhoto, imgPlus,
          tvYourAlbum);
    }
    // Reached only by a break, and id then holds the failed lookup's id. getResourceName gives its
    // full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
