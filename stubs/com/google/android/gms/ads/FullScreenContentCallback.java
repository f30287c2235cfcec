// Stand-in for the AdMob SDK: full-screen ad events; not the real SDK.
package com.google.android.gms.ads;

/**
 * The real callback also has onAdImpression, which is absent here.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
