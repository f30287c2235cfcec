// Stand-in for the AdMob SDK: a placeholder native ad (headline "Test ad", a solid colour icon); not the real SDK.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test ad";
    }

    /** The body names the ad unit that filled, so a reader can tell the units apart. */
    public String getBody() {
        return "Placeholder native ad for " + adUnitId;
    }

    public String getCallToAction() {
        return "OPEN";
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4));
            }
        };
    }

    public ResponseInfo getResponseInfo() {
        return ResponseInfo.PLACEHOLDER;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void destroy() {
        adListener = null;
        paidEventListener = null;
    }

    /** Called by NativeAdView when the ad is shown. */
    void recordImpression() {
        if (adListener != null) adListener.onAdImpression();
        if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue(1000L, "USD"));
    }

    /** Called by NativeAdView when one of its asset views is clicked. */
    void recordClick() {
        if (adListener != null) adListener.onAdClicked();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
