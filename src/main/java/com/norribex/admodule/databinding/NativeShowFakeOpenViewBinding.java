/*
 * Binds the native_show_fake_open_view layout, whose root is a Google Mobile Ads NativeAdView,
 * into typed fields for its text, button, media and container views. The inflate overloads create
 * the tree and pass its root to bind. bind checks eight child ids in a fixed order and throws on
 * the first one it cannot find. nativeAdView is not looked up; it is the root itself.
 */
package com.norribex.admodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeShowFakeOpenViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it holds the same object as the public nativeAdView field.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adNotificationView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final MediaView mediaView;

  /**
   * Filled in bind by casting the root rather than by searching for a child, so it is always the
   * same object as getRoot().
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  @NonNull
  public final AppCompatTextView txtAdvertisement;

  @NonNull
  public final ConstraintLayout viewContent1;

  private NativeShowFakeOpenViewBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull AppCompatTextView body, @NonNull AppCompatButton cta, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary,
      @NonNull AppCompatTextView txtAdvertisement, @NonNull ConstraintLayout viewContent1) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.cta = cta;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.txtAdvertisement = txtAdvertisement;
    this.viewContent1 = viewContent1;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeShowFakeOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeShowFakeOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value returned is the layout root itself.
    // addView then attaches it when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.native_show_fake_open_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeShowFakeOpenViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path below when a required view is missing.
    int id;
    // The labeled block sends any failed check straight to the throw. For example, if
    // ad_notification_view, background and body resolve but cta does not, id is R.id.cta and the
    // message names that resource.
    missingId: {
      id = R.id.ad_notification_view;
      AppCompatTextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a NativeAdView throws
      // ClassCastException here, before primary, txtAdvertisement or viewContent1 are checked,
      // even if one of those is also missing.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.txtAdvertisement;
      AppCompatTextView txtAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvertisement == null) {
        break missingId;
      }

      id = R.id.viewContent1;
      ConstraintLayout viewContent1 = ViewBindings.findChildViewById(rootView, id);
      if (viewContent1 == null) {
        break missingId;
      }

      // Both root arguments are the same already-cast object, so rootView and nativeAdView end up
      // equal.
      return new NativeShowFakeOpenViewBinding((NativeAdView) rootView, adNotificationView,
          background, body, cta, mediaView, nativeAdView, primary, txtAdvertisement, viewContent1);
    }
    // Turns the id from the failed step into its resource name; the resulting NullPointerException
    // marks a layout that lacks the required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
