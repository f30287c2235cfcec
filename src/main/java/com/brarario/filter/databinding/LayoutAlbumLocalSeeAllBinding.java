/*
 * Binds the layout_album_local_see_all layout, giving typed access to a ConstraintLayout root, an
 * AppCompatImageView imgUp, a CornerImageView srcPreview and an AppCompatTextView tvT. The two
 * inflate overloads create the tree and pass its root to bind. bind resolves the three children by
 * id in field order. It returns a binding only when all three exist, and otherwise throws
 * NullPointerException naming the first missing id.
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

public final class LayoutAlbumLocalSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgUp;

  /**
   * CornerImageView is a project view class, so the layout must declare that exact class or a
   * subclass for the lookup cast in bind to pass.
   */
  @NonNull
  public final CornerImageView srcPreview;

  @NonNull
  public final AppCompatTextView tvT;

  /**
   * Private, so instances come only from bind with all three views already found.
   */
  private LayoutAlbumLocalSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgUp, @NonNull CornerImageView srcPreview,
      @NonNull AppCompatTextView tvT) {
    this.rootView = rootView;
    this.imgUp = imgUp;
    this.srcPreview = srcPreview;
    this.tvT = tvT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumLocalSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, and the caller
    // must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumLocalSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. Passing parent still lets its
    // LayoutParams type be chosen.
    View root = inflater.inflate(R.layout.layout_album_local_see_all, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumLocalSeeAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The order imgUp, srcPreview, tvT decides which id is reported when more than one view is
      // missing.
      id = R.id.imgUp;
      AppCompatImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.srcPreview;
      // A view found under srcPreview that is not a CornerImageView throws ClassCastException here
      // instead of counting as missing.
      CornerImageView srcPreview = ViewBindings.findChildViewById(rootView, id);
      if (srcPreview == null) {
        break missingId;
      }

      id = R.id.tvT;
      AppCompatTextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root element throws
      // ClassCastException after all lookups pass.
      return new LayoutAlbumLocalSeeAllBinding((ConstraintLayout) rootView, imgUp, srcPreview, tvT);
    }
    // Converts the remaining id to a readable name such as package:id/tvT for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
