/*
 * Holds a typed reference to the single CustomNativeView in item_native_full. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * pass it to bind. bind fetches the one child directly and throws a NullPointerException naming
 * cluNativeFull if it is not found, so a returned binding always holds the view.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.filter.R;

/**
 * Binds item_native_full, which wraps one CustomNativeView from com.norribex.admodule.manager under a
 * ConstraintLayout root.
 */
public final class ItemNativeFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNativeView cluNativeFull;

  private ItemNativeFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNativeView cluNativeFull) {
    this.rootView = rootView;
    this.cluNativeFull = cluNativeFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false so that bind gets the layout root. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeFullBinding bind(@NonNull View rootView) {
    int id = R.id.cluNativeFull;
    // Only the root's descendants are searched. If a view with this id is not a CustomNativeView,
    // the result fails with a ClassCastException rather than the missing-view exception.
    CustomNativeView cluNativeFull = ViewBindings.findChildViewById(rootView, id);
    if (cluNativeFull == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
    return new ItemNativeFullBinding((ConstraintLayout) rootView, cluNativeFull);
  }
}
