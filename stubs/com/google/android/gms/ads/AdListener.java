// Stand-in for the AdMob SDK: ad events for natives and banners; not the real SDK.
package com.google.android.gms.ads;

/**
 * The real listener also has onAdOpened and onAdClosed, which are absent here.
 */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}
}
