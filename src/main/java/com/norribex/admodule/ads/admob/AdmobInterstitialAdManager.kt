/*
 * Wraps a single AdMob interstitial behind the module's CemInterstitialAd interface. load requests
 * an ad for adUnit, hooks revenue logging to it and keeps it; show takes the kept ad, relays its
 * full-screen events to the caller's callback tagged ADMOB, and displays it. After a show isLoaded
 * is false again, so another load is needed before the next show.
 */
package com.norribex.admodule.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.inter.InterstitialLoadCallback
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.manager.AppFlyersLogManager
import com.norribex.admodule.view.CemInterstitialAd

/**
 * One AdMob interstitial: loaded once, shown once.
 */
class AdmobInterstitialAdManager private constructor(private val adUnit: String) : CemInterstitialAd {
    /**
     * Null until a load succeeds, and null again once show has taken the ad.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isLoaded(): Boolean = interstitialAd != null

    /**
     * A failed load leaves any ad already held untouched; every failure is reported as NO_FILL
     * with the SDK's message, whatever its real cause.
     */
    fun load(context: Context, callback: InterstitialLoadCallback) {
        InterstitialAd.load(context, adUnit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // Hooked before the ad is stored, so revenue is logged whenever this ad is paid
                // for.
                ad.setOnPaidEventListener { adValue ->
                    AppFlyersLogManager.logEventInterstitialAdRevenue(ad, adValue)
                }
                interstitialAd = ad
                callback.onAdLoaded(this@AdmobInterstitialAdManager)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                callback.onAdFailedToLoaded(ErrorCode(ErrorCode.NO_FILL, loadAdError.message))
            }
        })
    }

    override fun show(activity: Activity, callback: InterstitialShowCallback) {
        // Taken out before showing, so the same ad is never shown twice.
        val ad = interstitialAd ?: return callback.onAdFailedToShowCallback("No interstitial loaded")
        interstitialAd = null
        // Set before show is called, so the earliest full-screen events reach the caller.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = callback.onAdShowedCallback(AdNetwork.ADMOB)

            override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                callback.onAdFailedToShowCallback(adError.message)

            override fun onAdDismissedFullScreenContent() = callback.onDismissCallback(AdNetwork.ADMOB)

            override fun onAdClicked() = callback.onAdClicked()
        }
        ad.show(activity)
    }

    companion object {
        /**
         * Instances come only from here, each tied to one ad unit.
         */
        fun newInstance(adUnit: String): AdmobInterstitialAdManager = AdmobInterstitialAdManager(adUnit)
    }
}
