/*
 * View binding for activity_custom: it inflates the layout and wraps the root, with no child
 * lookups because the root is the only view.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.filter.R;

/**
 * activity_custom is a lone FrameLayout, the fragment container, so rootView and customParent are
 * the same object.
 */
public final class ActivityCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customParent;

  private ActivityCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customParent) {
    this.rootView = rootView;
    this.customParent = customParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBinding bind(@NonNull View rootView) {
    // A Java caller can still pass null despite @NonNull, so it is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed isn't a FrameLayout.
    FrameLayout customParent = (FrameLayout) rootView;

    return new ActivityCustomBinding((FrameLayout) rootView, customParent);
  }
}
