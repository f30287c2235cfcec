/*
 * Holds typed references to the item_gallery_layout views: a CornerImageView preview and an
 * AppCompatImageView, under a ConstraintLayout root. The inflate overloads inflate the layout
 * detached, optionally attach it, and hand it to bind. bind requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;
import com.brarario.filter.ui.custom.CornerImageView;

public final class ItemGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerImageView imgPreview;

  @NonNull
  public final AppCompatImageView imgStateFavorite;

  private ItemGalleryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerImageView imgPreview, @NonNull AppCompatImageView imgStateFavorite) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.imgStateFavorite = imgStateFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root. addView attaches it
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // imgPreview is checked before imgStateFavorite. If both are missing, only imgPreview is
      // named.
      id = R.id.imgPreview;
      CornerImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgStateFavorite;
      AppCompatImageView imgStateFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgStateFavorite == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGalleryLayoutBinding((ConstraintLayout) rootView, imgPreview,
          imgStateFavorite);
    }
    // id holds whichever lookup failed and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
