/*
 * Holds typed references to the item_list_category views: a Guideline, four image views, a nested
 * ConstraintLayout and two text views, plus the root. Both inflate overloads inflate the layout
 * detached, attach it to the parent only on request, and then call bind. bind resolves eight child
 * ids in a fixed order, and on the first failure throws a NullPointerException naming that id.
 * layoutParent is not looked up but is the root view itself, so it and rootView always refer to
 * the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class ItemListCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelines7;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgFavorite;

  @NonNull
  public final AppCompatImageView imgSelect;

  @NonNull
  public final AppCompatImageView imvCategoryThumb;

  @NonNull
  public final ConstraintLayout layoutFavorite;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemListCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelines7, @NonNull AppCompatImageView imgBackground,
      @NonNull AppCompatImageView imgFavorite, @NonNull AppCompatImageView imgSelect,
      @NonNull AppCompatImageView imvCategoryThumb, @NonNull ConstraintLayout layoutFavorite,
      @NonNull ConstraintLayout layoutParent, @NonNull AppCompatTextView tvFavorite,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.guidelines7 = guidelines7;
    this.imgBackground = imgBackground;
    this.imgFavorite = imgFavorite;
    this.imgSelect = imgSelect;
    this.imvCategoryThumb = imvCategoryThumb;
    this.layoutFavorite = layoutFavorite;
    this.layoutParent = layoutParent;
    this.tvFavorite = tvFavorite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is returned detached and its own layout params are not
    // resolved from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false regardless of the flag, so the value returned is the layout root and not
    // the parent. Attachment then happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned first at every step so that a break leaves the failing id in place. For
      // example, if imgSelect alone is absent, the lookups for the first three ids succeed, the
      // break happens at imgSelect, and imvCategoryThumb and later ids are never searched.
      id = R.id.guidelines_7;
      Guideline guidelines7 = ViewBindings.findChildViewById(rootView, id);
      if (guidelines7 == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      AppCompatImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.imvCategoryThumb;
      AppCompatImageView imvCategoryThumb = ViewBindings.findChildViewById(rootView, id);
      if (imvCategoryThumb == null) {
        break missingId;
      }

      id = R.id.layoutFavorite;
      ConstraintLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      // The root itself is taken as layoutParent. Like the cast in the constructor call, it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.tvFavorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all seven child lookups returned non-null.
      return new ItemListCategoryBinding((ConstraintLayout) rootView, guidelines7, imgBackground,
          imgFavorite, imgSelect, imvCategoryThumb, layoutFavorite, layoutParent, tvFavorite,
          tvName);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
