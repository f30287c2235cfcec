/*
 * Wraps a Google Mobile Ads rewarded ad behind the CemRewardAd interface and holds at most one
 * loaded RewardedAd at a time. load rejects a missing ad unit, then requests an ad and stores it
 * on success, attaching a paid-event listener that sends revenue to AppFlyersLogManager. show
 * needs a stored ad; it installs a full-screen callback and passes any earned reward on as a
 * RewardAdItem. The stored ad is cleared on load failure, show failure and dismissal, so load must
 * run again before each later show.
 */
package com.norribex.admodule.ads.admob

import android.app.Activity
import android.content.Context
import android.util.Log
import com.norribex.admodule.data.RewardAdItem
import com.norribex.admodule.inter.RewardItemCallback
import com.norribex.admodule.inter.RewardLoadCallback
import com.norribex.admodule.inter.RewardShowCallback
import com.norribex.admodule.manager.AppFlyersLogManager
import com.norribex.admodule.manager.CemRewardAdManager
import com.norribex.admodule.view.CemRewardAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Google AdMob Reward Ad Manager.
 * Handles the complete lifecycle of reward ads including loading and displaying.
 *
 * @property adUnit The AdMob ad unit ID
 */
class AdmobRewardAdManager private constructor(
    private val adUnit: String?
) : CemRewardAd {

    /**
     * Null means nothing is ready to show; only handleLoadSuccess sets it, and the failure and
     * dismissal handlers clear it.
     */
    private var rewardAd: RewardedAd? = null

    /**
     * Both checks are needed, though an ad can only be stored after load has passed its ad-unit
     * check.
     */
    override fun isLoaded(): Boolean = rewardAd != null && !adUnit.isNullOrEmpty()

    override fun load(context: Context, callback: RewardLoadCallback?): CemRewardAd {
        // A null or empty ad unit fails at once through the load callback and sends no request;
        // either way this instance is returned for chaining.
        if (adUnit.isNullOrEmpty()) {
            callback?.onLoadedFailed(NULL_AD_UNIT_ERROR)
            return this
        }
        loadRewardAd(context, callback)
        return this
    }

    override fun show(
        activity: Activity,
        callback: RewardShowCallback?,
        callbackItem: RewardItemCallback?
    ) {
        when {
            // Showing with nothing loaded reports NO_ADS_LOADED_ERROR through the show callback
            // instead of throwing.
            adUnit.isNullOrEmpty() || rewardAd == null -> handleUnloadedAdShow(callback)
            else -> showRewardAd(activity, callback, callbackItem)
        }
    }


    private fun loadRewardAd(context: Context, callback: RewardLoadCallback?) {
        // The non-null assertion relies on load having already rejected a null or empty ad unit;
        // the result arrives later through createLoadCallback.
        RewardedAd.load(
            context,
            adUnit!!,
            createAdRequest(),
            createLoadCallback(callback)
        )
    }

    private fun createAdRequest(): AdRequest = AdRequest.Builder().build()

    private fun createLoadCallback(callback: RewardLoadCallback?) = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            handleLoadFailure(loadAdError, callback)
        }

        override fun onAdLoaded(ad: RewardedAd) {
            handleLoadSuccess(ad, callback)
        }
    }

    private fun handleLoadFailure(loadAdError: LoadAdError, callback: RewardLoadCallback?) {
        // Clearing here drops any ad from an earlier successful load, so isLoaded turns false
        // after a failed reload.
        rewardAd = null
        callback?.onLoadedFailed(loadAdError.message)
    }

    private fun handleLoadSuccess(ad: RewardedAd, callback: RewardLoadCallback?) {
        Log.d(TAG, "onAdLoaded: ${ad.responseInfo.mediationAdapterClassName}")
        rewardAd = ad
        // The revenue listener is attached before onLoaded is called, so a show started inside
        // that callback still has it.
        setupPaidEventListener(ad)
        callback?.onLoaded(this)
    }

    private fun setupPaidEventListener(ad: RewardedAd) {
        ad.onPaidEventListener = OnPaidEventListener { adValue ->
            AppFlyersLogManager.logEventRewardAdRevenue(ad, adValue)
        }
    }

    private fun handleUnloadedAdShow(callback: RewardShowCallback?) {
        Log.d(TAG, "show: adUnit and reward null")
        callback?.onAdFailedToShowFullScreenContent(NO_ADS_LOADED_ERROR)
    }

    private fun showRewardAd(
        activity: Activity,
        callback: RewardShowCallback?,
        callbackItem: RewardItemCallback?
    ) {
        Log.d(TAG, "show: adUnit and reward available")
        rewardAd?.apply {
            // The callback is set before show so failure, dismissal and shown events reach this
            // instance.
            fullScreenContentCallback = createFullScreenCallback(callback)
            // This lambda runs when the user earns the reward, separately from the dismissal
            // callback.
            show(activity) { rewardItem ->
                handleRewardEarned(rewardItem, callbackItem)
            }
        }
    }

    private fun createFullScreenCallback(callback: RewardShowCallback?) =
        object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                handleShowFailure(adError, callback)
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                handleAdDismissed(callback)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                callback?.onAdShowedFullScreenContent()
            }
        }

    private fun handleShowFailure(adError: AdError, callback: RewardShowCallback?) {
        // Clearing the ad after a failed show means a new load is needed before retrying.
        rewardAd = null
        callback?.onAdFailedToShowFullScreenContent(adError.message)
    }

    private fun handleAdDismissed(callback: RewardShowCallback?) {
        // A shown ad is cleared on dismissal, so the same ad cannot be shown twice.
        rewardAd = null
        callback?.onAdDismissedFullScreenContent()
    }

    private fun handleRewardEarned(rewardItem: RewardItem, callback: RewardItemCallback?) {
        // Copies the reward type and amount into the module's own RewardAdItem.
        callback?.onUserEarnedReward(RewardAdItem(rewardItem.type, rewardItem.amount))
    }

    companion object {
        private val TAG = CemRewardAdManager.TAG
        private const val NULL_AD_UNIT_ERROR = "adUnit null"
        private const val NO_ADS_LOADED_ERROR = "No ads loading success"

        @JvmStatic
        fun newInstance(adUnit: String?): AdmobRewardAdManager {
            return AdmobRewardAdManager(adUnit)
        }
    }
}
