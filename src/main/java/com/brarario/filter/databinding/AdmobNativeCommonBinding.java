/*
 * Wraps the admob_native_common layout, whose root is a ConstraintLayout, and exposes only that
 * root; no child views are looked up. inflate creates the root, attaching it only when asked, and
 * passes it to bind, which checks it for null and casts it.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.filter.R;

public final class AdmobNativeCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdmobNativeCommonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams for that
    // parent. Attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.admob_native_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeCommonBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup exists here to fail first on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new AdmobNativeCommonBinding((ConstraintLayout) rootView);
  }
}
