/*
 * Holds typed references to the seventeen views of an inflated item_filter layout: a Guideline,
 * several image views, nested ConstraintLayouts and text views, plus the root. Both inflate
 * overloads inflate the layout detached, optionally add it to the given parent, and pass it to
 * bind. bind resolves every child id in a fixed order and stops at the first one that is absent.
 * It then throws a NullPointerException carrying that id's resource name, so an instance never
 * holds a null field. layoutParent is the root itself rather than a looked-up child.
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

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelines7;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgFavorite;

  @NonNull
  public final AppCompatImageView imgMagic;

  @NonNull
  public final AppCompatImageView imvAddThumb;

  @NonNull
  public final ConstraintLayout layoutAdd;

  /**
   * Despite the layout prefix in its name, this field is an AppCompatImageView, matching the
   * cast-free assignment in bind.
   */
  @NonNull
  public final AppCompatImageView layoutBg;

  @NonNull
  public final ConstraintLayout layoutFavorite;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout layoutMagic;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDescriptionAdd;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvMagic;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameAdd;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelines7,
      @NonNull AppCompatImageView imgBackground, @NonNull AppCompatImageView imgFavorite,
      @NonNull AppCompatImageView imgMagic, @NonNull AppCompatImageView imvAddThumb,
      @NonNull ConstraintLayout layoutAdd, @NonNull AppCompatImageView layoutBg,
      @NonNull ConstraintLayout layoutFavorite, @NonNull ConstraintLayout layoutItem,
      @NonNull ConstraintLayout layoutMagic, @NonNull ConstraintLayout layoutParent,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDescriptionAdd,
      @NonNull AppCompatTextView tvFavorite, @NonNull AppCompatTextView tvMagic,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameAdd) {
    this.rootView = rootView;
    this.guidelines7 = guidelines7;
    this.imgBackground = imgBackground;
    this.imgFavorite = imgFavorite;
    this.imgMagic = imgMagic;
    this.imvAddThumb = imvAddThumb;
    this.layoutAdd = layoutAdd;
    this.layoutBg = layoutBg;
    this.layoutFavorite = layoutFavorite;
    this.layoutItem = layoutItem;
    this.layoutMagic = layoutMagic;
    this.layoutParent = layoutParent;
    this.tvDescription = tvDescription;
    this.tvDescriptionAdd = tvDescriptionAdd;
    this.tvFavorite = tvFavorite;
    this.tvMagic = tvMagic;
    this.tvName = tvName;
    this.tvNameAdd = tvNameAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and no parent
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so the inflated
    // root, not the parent, is what gets bound. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break out of the labeled block leaves id
      // pointing at the missing view. For example, if guidelines_7 exists but imgBackground does
      // not, the exception names imgBackground and no later id is checked.
      id = R.id.guidelines_7;
      // findChildViewById searches below the root's children, so the root's own id is never
      // matched here.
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

      id = R.id.imgMagic;
      AppCompatImageView imgMagic = ViewBindings.findChildViewById(rootView, id);
      if (imgMagic == null) {
        break missingId;
      }

      id = R.id.imvAddThumb;
      AppCompatImageView imvAddThumb = ViewBindings.findChildViewById(rootView, id);
      if (imvAddThumb == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      ConstraintLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      // The lookup's generic return type adapts to the declared AppCompatImageView, so a view with
      // this id of an incompatible class fails with a ClassCastException, not the missing-view
      // exception.
      AppCompatImageView layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layoutFavorite;
      ConstraintLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutMagic;
      ConstraintLayout layoutMagic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMagic == null) {
        break missingId;
      }

      // The root doubles as layoutParent with no id lookup. This cast and the one in the
      // constructor call throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAdd;
      AppCompatTextView tvDescriptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAdd == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvMagic;
      AppCompatTextView tvMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagic == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameAdd;
      AppCompatTextView tvNameAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAdd == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups have succeeded, so every @NonNull field
      // receives a real view.
      return new ItemFilterBinding((ConstraintLayout) rootView, guidelines7, imgBackground,
          imgFavorite, imgMagic, imvAddThumb, layoutAdd, layoutBg, layoutFavorite, layoutItem,
          layoutMagic, layoutParent, tvDescription, tvDescriptionAdd, tvFavorite, tvMagic, tvName,
          tvNameAdd);
    }
    // Runs only after a break. id still holds the first id whose lookup returned null, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
