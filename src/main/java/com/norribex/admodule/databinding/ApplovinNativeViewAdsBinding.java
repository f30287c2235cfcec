/*
 * Binds the one-frame layout that MAX native ads are rendered into. bind needs no lookup and only
 * casts the root, so the binding's two fields always hold the same view.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norribex.admodule.R;

/**
 * Typed references for applovin_native_view_ads, the frame a MAX native ad is rendered into. The
 * root (id viewNative) serves as both getRoot() and viewNative.
 */
public final class ApplovinNativeViewAdsBinding implements ViewBinding {
  /**
   * The same object as viewNative.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewNative;

  private ApplovinNativeViewAdsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewNative) {
    this.rootView = rootView;
    this.viewNative = viewNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params and added below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.applovin_native_view_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding bind(@NonNull View rootView) {
    // The root is the only view, so there is nothing to look up.
    FrameLayout viewNative = (FrameLayout) rootView;
    // A root that is not a FrameLayout throws ClassCastException here; this layout has no
    // missing-view error.
    return new ApplovinNativeViewAdsBinding((FrameLayout) rootView, viewNative);
  }
}
