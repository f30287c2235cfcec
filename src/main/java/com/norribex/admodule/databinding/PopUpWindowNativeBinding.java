/*
 * Binds the content of the collapsible native popup. inflate builds the view tree and hands it to
 * bind. bind finds the single required child nativeViewMedium and either returns the binding or
 * throws, naming that id.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Typed references for pop_up_window_native, the content of the collapsible native popup.
 */
public final class PopUpWindowNativeBinding implements ViewBinding {
  /**
   * The view the binding was built from, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id in bind, never null once a binding exists; a view with this id of another class
   * fails at the assignment.
   */
  @NonNull
  public final CustomNativeView nativeViewMedium;

  private PopUpWindowNativeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomNativeView nativeViewMedium) {
    this.rootView = rootView;
    this.nativeViewMedium = nativeViewMedium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params, not attached, so attaching happens
    // once below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_up_window_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpWindowNativeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path below when a required view is missing.
    int id;
    // With a single lookup, reaching the end of this block always means nativeViewMedium was
    // missing.
    missingId: {
      id = R.id.nativeViewMedium;
      CustomNativeView nativeViewMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeViewMedium == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root class throws
      // ClassCastException instead of the missing-view error.
      return new PopUpWindowNativeBinding((FrameLayout) rootView, nativeViewMedium);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
