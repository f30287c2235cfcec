/*
 * Wraps the popup_screen_loading layout, whose root is a FrameLayout; the binding references no
 * child views, so it holds only that root. bind makes no lookups: it rejects a null root with a
 * NullPointerException whose message is "rootView" and otherwise casts the root to FrameLayout.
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

public final class PopupScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PopupScreenLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScreenLoadingBinding bind(@NonNull View rootView) {
    // Needed because there are no child lookups: without this check nothing would touch rootView
    // before the cast, and casting null succeeds, which would produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupScreenLoadingBinding((FrameLayout) rootView);
  }
}
