/*
 * Binds the views of the native_show_fake_inter_view layout, whose root is a ConstraintLayout,
 * into one object with a typed, non-null field per view. Both inflate overloads build the tree and
 * hand its root to bind, which can also be called on a root inflated elsewhere. bind looks up nine
 * child ids in a fixed order and builds the object only when all are found; the first missing one
 * ends the call with an exception naming that resource. Every field is final and set once by the
 * private constructor.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.R;
import com.norribex.admodule.manager.CustomNativeView;

public final class NativeShowFakeInterViewBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot; bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imgDismissNative;

  @NonNull
  public final AppCompatImageView imgViewClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final AppCompatTextView messageHub;

  /**
   * Declared as CustomNativeView, so the view under this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomNativeView nativeView;

  @NonNull
  public final AppCompatImageView spinnerImageView;

  @NonNull
  public final AppCompatTextView txtTimeCounter;

  /**
   * Only bind calls this, after each child lookup has passed its null check, so no field can hold
   * null.
   */
  private NativeShowFakeInterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imgDismissNative,
      @NonNull AppCompatImageView imgViewClose, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutLoading, @NonNull AppCompatTextView messageHub,
      @NonNull CustomNativeView nativeView, @NonNull AppCompatImageView spinnerImageView,
      @NonNull AppCompatTextView txtTimeCounter) {
    this.rootView = rootView;
    this.container = container;
    this.imgDismissNative = imgDismissNative;
    this.imgViewClose = imgViewClose;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.messageHub = messageHub;
    this.nativeView = nativeView;
    this.spinnerImageView = spinnerImageView;
    this.txtTimeCounter = txtTimeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static NativeShowFakeInterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeShowFakeInterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and done by addView below, so the returned root is the layout's own root.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.native_show_fake_inter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeShowFakeInterViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path below when a required view is missing.
    int id;
    // A failed check jumps past the constructor call, and id still holds the id that failed. For
    // example, if container and imgDismissNative resolve but imgViewClose does not, id equals
    // R.id.imgViewClose when control reaches the throw.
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

      id = R.id.imgViewClose;
      AppCompatImageView imgViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imgViewClose == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.messageHub;
      AppCompatTextView messageHub = ViewBindings.findChildViewById(rootView, id);
      if (messageHub == null) {
        break missingId;
      }

      id = R.id.nativeView;
      CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.spinnerImageView;
      AppCompatImageView spinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      id = R.id.txtTimeCounter;
      AppCompatTextView txtTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeCounter == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root of another type therefore passes
      // every id check and then fails with ClassCastException.
      return new NativeShowFakeInterViewBinding((ConstraintLayout) rootView, container,
          imgDismissNative, imgViewClose, layoutContent, layoutLoading, messageHub, nativeView,
          spinnerImageView, txtTimeCounter);
    }
    // Converts the numeric id into its full resource name for the message. A layout without the
    // view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
