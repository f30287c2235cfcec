// Stand-in for the AppLovin MAX SDK: native ad loader; every load is filled with a placeholder ad
// (title "Test ad"), unless a test made the unit fail through
// com.google.android.gms.ads.StandInAds; not the real SDK.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.StandInAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener = new MaxNativeAdListener() {};

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = new MaxAd() {
            @Override
            public String getNetworkName() {
                return "AppLovin";
            }
        };
        MaxError noFill = new MaxError() {
            @Override
            public String getMessage() {
                return "No fill";
            }
        };
        StandInAds.answer(adUnitId, () -> listener.onNativeAdLoaded(null, ad),
                () -> listener.onNativeAdLoadFailed(adUnitId, noFill));
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAdViewBinder binder = view.binder;
        TextView title = view.findViewById(binder.titleTextViewId);
        if (title != null) title.setText("Test ad");
        TextView body = view.findViewById(binder.bodyTextViewId);
        if (body != null) body.setText("Placeholder native ad for " + adUnitId);
        ImageView icon = view.findViewById(binder.iconImageViewId);
        if (icon != null) icon.setImageDrawable(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)));
        View cta = view.findViewById(binder.callToActionButtonId);
        if (cta instanceof TextView) ((TextView) cta).setText("OPEN");
        if (cta != null) cta.setOnClickListener(v -> listener.onNativeAdClicked(ad));
        // This is always true here; the real render returns false when it cannot show the ad.
        return true;
    }

    /**
     * This does nothing here; the real call frees the given ad's resources.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = new MaxNativeAdListener() {};
    }
}
