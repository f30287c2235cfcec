/*
 * Binds the item_tablayout_custom layout, which has one required TextView, tvContentTab, under a
 * ConstraintLayout root. Both inflate overloads create the view from the layout and pass it to
 * bind, which looks up the text view by id. bind either returns the binding or throws
 * NullPointerException naming the missing id.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class ItemTablayoutCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContentTab;

  private ItemTablayoutCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContentTab) {
    this.rootView = rootView;
    this.tvContentTab = tvContentTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and the caller supplies
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the tab root; parent, if given, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_tablayout_custom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablayoutCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Only one lookup, so a failure always reports tvContentTab.
      id = R.id.tvContentTab;
      TextView tvContentTab = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTablayoutCustomBinding((ConstraintLayout) rootView, tvContentTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
