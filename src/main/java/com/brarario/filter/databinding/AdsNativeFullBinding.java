/*
 * Binds the ads_native_full layout, whose root is a NativeAdView from the Google Mobile Ads
 * library, to typed fields for its text, button, media and background children. inflate inflates
 * the layout without attaching it and calls bind. bind looks up each child in a fixed order and
 * throws a NullPointerException naming the first missing id, or else builds the object. The root
 * is exposed twice, through getRoot and through the nativeAdView field.
 */
package com.brarario.filter.databinding;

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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brarario.filter.R;

public final class AdsNativeFullBinding implements ViewBinding {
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
   * Refers to the same object as rootView; it is obtained by casting the root, not by a lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  private AdsNativeFullBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull AppCompatTextView body, @NonNull AppCompatButton cta,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.cta = cta;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Returns the NativeAdView type, so callers can use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static AdsNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent, if given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.ads_native_full, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so with both body and primary missing, the error names body.
   */
  @NonNull
  public static AdsNativeFullBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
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

      // Not looked up, because findChildViewById searches only the descendants of rootView and
      // could never return the root itself. The cast throws ClassCastException if the root is not
      // a NativeAdView.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field. Both casts yield the same
      // object, so getRoot() and nativeAdView are identical.
      return new AdsNativeFullBinding((NativeAdView) rootView, adNotificationView, background, body,
          cta, mediaView, nativeAdView, primary);
    }
    // Produces a name such as "com.brarario.filter:id/media_view" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if cta is absent, the three lookups before it succeed, id holds R.id.cta at the
    // break, and media_view and primary are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
