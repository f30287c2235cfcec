/*
 * Binds the views of the full-screen native dialog layout to final fields. inflate builds the view
 * tree and hands it to bind. bind looks up the four required children by id and either returns a
 * binding with all of them set or throws, naming the first id it could not find.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Typed references for dialog_native_full_screen, the full-screen native dialog.
 */
public final class DialogNativeFullScreenBinding implements ViewBinding {
  /**
   * The view the binding was built from, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child views found by id in bind; none is null once a binding exists.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imgDismissNative;

  /**
   * The module's own view class; a view with this id of another class fails at the assignment in
   * bind.
   */
  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final AppCompatTextView txtTimeCounter;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private DialogNativeFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imgDismissNative,
      @NonNull CustomNativeView nativeView, @NonNull AppCompatTextView txtTimeCounter) {
    this.rootView = rootView;
    this.container = container;
    this.imgDismissNative = imgDismissNative;
    this.nativeView = nativeView;
    this.txtTimeCounter = txtTimeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params, not attached, so attaching happens
    // once below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_native_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path below when a required view is missing.
    int id;
    // Finishing this block means a lookup failed; the success path returns from inside it.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgDismissNative;
      AppCompatImageView imgDismissNative = ViewBindings.findChildViewById(rootView, id);
      if (imgDismissNative == null) {
        break missingId;
      }

      id = R.id.nativeView;
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.txtTimeCounter;
      AppCompatTextView txtTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCounter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root class throws
      // ClassCastException instead of the missing-view error.
      return new DialogNativeFullScreenBinding((ConstraintLayout) rootView, container,
          imgDismissNative, nativeView, txtTimeCounter);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
