// Stand-in for the AdMob SDK: banner view; every load shows a placeholder banner (a solid colour
// strip with the text "Test ad"); not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    /**
     * This defaults to BANNER here; the real AdView needs the size and ad unit id set before
     * loadAd.
     */
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.answer(adUnitId, () -> {
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Test ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
            float density = getResources().getDisplayMetrics().density;
            addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void destroy() {
        removeAllViews();
        adListener = new AdListener() {};
    }
}
