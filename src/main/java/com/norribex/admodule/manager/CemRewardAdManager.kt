/*
 * Keeps one rewarded ad per placement key. loadReward stores the wrapper returned by the AdMob
 * loader right away. showReward takes the wrapper out, shows it if it is loaded, and reloads once
 * it is closed. The reward reaches the caller through onReward, which is separate from
 * afterAction.
 */
package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norribex.admodule.ads.admob.AdmobRewardAdManager
import com.norribex.admodule.data.RewardAdItem
import com.norribex.admodule.ext.firstAdmobUnit
import com.norribex.admodule.inter.RewardItemCallback
import com.norribex.admodule.inter.RewardLoadCallback
import com.norribex.admodule.inter.RewardShowCallback
import com.norribex.admodule.view.CemRewardAd

/**
 * Rewarded ads by placement key, e.g. "reward_ads".
 */
object CemRewardAdManager {
    const val TAG = "CemRewardAdManager"

    /**
     * A wrapper is stored before it finishes loading, which is why showReward checks isLoaded.
     */
    private val rewardAds = mutableMapOf<String, CemRewardAd>()

    /**
     * Loads the first unit of the placement; with ads or the placement off the callback is told of
     * the failure.
     */
    fun loadReward(context: Context, placementKey: String, callback: RewardLoadCallback? = null) {
        // The trailing ?: Unit gives the early return a Unit value when callback is null.
        val unit = ConfigManager.singleInstance.firstAdmobUnit(placementKey)
            ?: return callback?.onLoadedFailed("reward $placementKey off") ?: Unit
        // A new load replaces the placement's stored ad, whether or not that ad was loaded.
        rewardAds[placementKey] = AdmobRewardAdManager.newInstance(unit.adUnit).load(context, callback)
    }

    /**
     * Shows the loaded ad of the placement, hands the reward to onReward, and runs afterAction
     * once the ad is closed (or at once when there is none), then loads the next one.
     */
    fun showReward(activity: Activity, placementKey: String, onReward: (RewardAdItem) -> Unit, afterAction: () -> Unit) {
        // The ad leaves the map even when it is not loaded, so showReward finds nothing until a
        // new load.
        val ad = rewardAds.remove(placementKey)?.takeIf { it.isLoaded() } ?: return afterAction()
        ad.show(activity, object : RewardShowCallback {
            override fun onAdShowedFullScreenContent() {}

            override fun onAdDismissedFullScreenContent() {
                // afterAction waits delayDismissReward milliseconds, while the next ad starts
                // loading at once.
                Handler(Looper.getMainLooper())
                    .postDelayed({ afterAction() }, ConfigManager.singleInstance.delayDismissReward)
                // The reload passes no callback, so its failure reaches no caller.
                loadReward(activity.applicationContext, placementKey)
            }

            // A failed show runs afterAction at once, with no delay and no reload.
            override fun onAdFailedToShowFullScreenContent(error: String) = afterAction()
        }, object : RewardItemCallback {
            override fun onUserEarnedReward(item: RewardAdItem) = onReward(item)
        })
    }
}
