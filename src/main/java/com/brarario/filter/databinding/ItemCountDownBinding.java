/*
 * Binding for the item_count_down layout: it holds the ConstraintLayout root and the
 * tvTimeCountDown text view. Inflating always goes through bind, which resolves the child by id
 * once. After that the fields are final and callers set the text on them directly.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

/**
 * Binding for item_count_down: one count-down choice.
 */
public final class ItemCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeCountDown;

  private ItemCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTimeCountDown) {
    this.rootView = rootView;
    this.tvTimeCountDown = tvTimeCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets it supply the root's layout params, while attaching is left to
    // the flag below, so a null parent works when attachToParent is false.
    View root = inflater.inflate(R.layout.item_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTimeCountDown;
      AppCompatTextView tvTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountDown == null) {
        break missingId;
      }

      return new ItemCountDownBinding((ConstraintLayout) rootView, tvTimeCountDown);
    }
    // Reached only when the lookup above returned null; getResourceName turns the id into its
    // package:type/entry name, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
