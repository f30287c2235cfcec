/*
 * Binds the views of the fake app-open layout to final fields. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by id and either returns a binding with
 * every field set or throws, naming the first id it could not find. The root is reachable both
 * through getRoot and through main.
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

/**
 * Typed references for activity_native_show_open_fake, the fake app-open screen. nativeAdView is
 * the CustomNativeView holding the ad, not an AdMob NativeAdView.
 */
public final class ActivityNativeShowOpenFakeBinding implements ViewBinding {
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
  public final LinearLayout containerName;

  @NonNull
  public final AppCompatImageView imgDismissNative;

  @NonNull
  public final AppCompatImageView imgLogoApp;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * The same object as rootView, because main is the root's own id.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The module's own view class; a view with this id of another class fails at the assignment in
   * bind.
   */
  @NonNull
  public final CustomNativeView nativeAdView;

  @NonNull
  public final AppCompatTextView txtNameApp;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityNativeShowOpenFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout containerName,
      @NonNull AppCompatImageView imgDismissNative, @NonNull AppCompatImageView imgLogoApp,
      @NonNull LinearLayout layoutLoading, @NonNull ConstraintLayout main,
      @NonNull CustomNativeView nativeAdView, @NonNull AppCompatTextView txtNameApp) {
    this.rootView = rootView;
    this.container = container;
    this.containerName = containerName;
    this.imgDismissNative = imgDismissNative;
    this.imgLogoApp = imgLogoApp;
    this.layoutLoading = layoutLoading;
    this.main = main;
    this.nativeAdView = nativeAdView;
    this.txtNameApp = txtNameApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params, not attached, so attaching happens
    // once below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_native_show_open_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path below when a required view is missing.
    int id;
    // Finishing this block means a lookup failed; the success path returns from inside it.
    missingId: {
      // Ids are tried in this order, so the error names the first one missing.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerName;
      LinearLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.imgDismissNative;
      AppCompatImageView imgDismissNative = ViewBindings.findChildViewById(rootView, id);
      if (imgDismissNative == null) {
        break missingId;
      }

      id = R.id.imgLogoApp;
      AppCompatImageView imgLogoApp = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoApp == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nativeAdView;
      CustomNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.txtNameApp;
      AppCompatTextView txtNameApp = ViewBindings.findChildViewById(rootView, id);
      if (txtNameApp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityNativeShowOpenFakeBinding((ConstraintLayout) rootView, container,
          containerName, imgDismissNative, imgLogoApp, layoutLoading, main, nativeAdView,
          txtNameApp);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name form of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
