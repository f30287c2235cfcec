/*
 * View binding for activity_more: it inflates the layout and, in bind, collects the back button,
 * native ad view, category list and action text, throwing if any of them is absent.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Holds the views of R.layout.activity_more: the category grid, its header actions and the native
 * ad slot.
 */
public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CustomNativeView cluNativeMain;

  @NonNull
  public final RecyclerView rvResultCategory;

  @NonNull
  public final TextView tvAction;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack,
      @NonNull CustomNativeView cluNativeMain,
      @NonNull RecyclerView rvResultCategory,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cluNativeMain = cluNativeMain;
    this.rvResultCategory = rvResultCategory;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when the root is not attached, which keeps the XML
    // sizes of the root.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id names
    // exactly the view that failed. For a layout lacking rvResultCategory, btnBack and
    // cluNativeMain are found, and then the search for rvResultCategory breaks out.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cluNativeMain;
      CustomNativeView cluNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (cluNativeMain == null) {
        break missingId;
      }

      id = R.id.rvResultCategory;
      // Returns null both when the id is absent and when rootView has no children to search.
      RecyclerView rvResultCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvResultCategory == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // All four views were found, so the constructor gets non-null references matching the
      // @NonNull fields.
      return new ActivityMoreBinding((ConstraintLayout) rootView,
          btnBack, cluNativeMain, rvResultCategory, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
