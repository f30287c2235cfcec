/*
 * Callback contracts through which the interstitial, app-open, reward and banner loaders report
 * results to their callers. Load callbacks hand over the loaded ad wrapper or an error. Show
 * callbacks report shown, failed and dismissed, and most of them name the network that served the
 * ad.
 */
package com.norribex.admodule.inter

import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.data.RewardAdItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.view.CemInterstitialAd
import com.norribex.admodule.view.CemOpenAd
import com.norribex.admodule.view.CemRewardAd

interface InterstitialLoadCallback {
    fun onAdFailedToLoaded(error: ErrorCode)

    fun onAdLoaded(cemInterstitialAd: CemInterstitialAd)
}

interface InterstitialShowCallback {
    fun onAdShowedCallback(network: AdNetwork)

    fun onAdFailedToShowCallback(error: String)

    fun onDismissCallback(network: AdNetwork)

    /**
     * Optional: the default body does nothing, so only listeners that track clicks override it.
     */
    fun onAdClicked() {}
}

interface OpenLoadCallback {
    fun onAdLoaded(ad: CemOpenAd)

    fun onAdFailedToLoaded(error: Exception)
}

interface RewardLoadCallback {
    fun onLoaded(ad: CemRewardAd)

    fun onLoadedFailed(error: String)
}

interface RewardShowCallback {
    fun onAdShowedFullScreenContent()

    fun onAdDismissedFullScreenContent()

    fun onAdFailedToShowFullScreenContent(error: String)
}

interface RewardItemCallback {
    fun onUserEarnedReward(item: RewardAdItem)
}

interface BannerAdListener {
    fun onBannerLoaded()

    fun onBannerFailed(error: String?)
}
