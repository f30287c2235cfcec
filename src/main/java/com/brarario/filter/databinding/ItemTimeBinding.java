/*
 * Binds the item_time layout to a ConstraintLayout root holding an AppCompatImageView, imgDot, and
 * an AppCompatTextView, tvTime. Both inflate overloads build the view and pass it to bind. bind
 * looks up both children by id, in that order, and constructs the binding only if both are found.
 * If either is missing, bind throws with the readable name of the first missing id.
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

public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDot;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDot, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the item's root, not parent.
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      // Adding to the parent happens only after inflation; this line throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // imgDot is checked before tvTime, so if both are absent the message names imgDot.
      id = R.id.imgDot;
      AppCompatImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTimeBinding((ConstraintLayout) rootView, imgDot, tvTime);
    }
    // getResourceName yields a name like package:id/tvTime for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
