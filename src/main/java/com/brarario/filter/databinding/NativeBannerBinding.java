/*
 * Binds the native_banner layout, whose root is a NativeAdView, and exposes its text, button,
 * media and container children. inflate builds the tree and delegates to bind. bind looks up seven
 * children by id, takes the root itself as the nativeAdView reference and then looks up one more
 * child. It constructs the binding only if every lookup succeeds. Ids written with underscores in
 * the layout, such as ad_notification_view and media_view, map to the camelCase fields
 * adNotificationView and mediaView.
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

public final class NativeBannerBinding implements ViewBinding {
    /**
     * Returned by getRoot as a NativeAdView, so callers get that class's methods without casting.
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
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatButton cta;

    /**
     * A MediaView found by the media_view id; bind requires it.
     */
    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final ConstraintLayout middle;

    /**
     * The same object as rootView: bind assigns the cast root here instead of looking up an id, so
     * it can never be reported as missing.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    /**
     * Takes the root twice, as rootView and as nativeAdView; bind passes the same view for both.
     */
    private NativeBannerBinding(@NonNull NativeAdView rootView, @NonNull AppCompatTextView adNotificationView,
            @NonNull ConstraintLayout background, @NonNull AppCompatTextView body, @NonNull ConstraintLayout content,
            @NonNull AppCompatButton cta, @NonNull MediaView mediaView, @NonNull ConstraintLayout middle,
            @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.content = content;
        this.cta = cta;
        this.mediaView = mediaView;
        this.middle = middle;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the NativeAdView root is left detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false; when attachToParent is true, the addView below does the attach
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.native_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookup order is ad_notification_view, background, body, content, cta, media_view,
        // middle, then primary; the first missing one stops the search.
        missingId: {
            id = R.id.ad_notification_view;
            // The generic result is cast to AppCompatTextView on assignment, so a view of another
            // class throws ClassCastException rather than reaching the null test.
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

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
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

            id = R.id.middle;
            ConstraintLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            // The cast sits between the middle and primary lookups, so a root that is not a
            // NativeAdView throws ClassCastException here, even if primary is also absent.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = R.id.primary;
            AppCompatTextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            // rootView is cast again for the first argument; both root arguments refer to the one
            // view checked by the cast above.
            return new NativeBannerBinding((NativeAdView) rootView, adNotificationView, background, body, content,
                    cta, mediaView, middle, nativeAdView, primary);
        }
        // The id holds the last id assigned before the break, because the nativeAdView step
        // assigns no id; e.g. a missing cta gives "Missing required view with ID:
        // com.brarario.filter:id/cta".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
