/*
 * Loads, caches and shows one AdMob app open ad through a lazily created, process-wide singleton.
 * load requests an ad, and the load callback stores it in appOpenAd and stamps loadTime. show
 * either checks a minimum interval first or goes straight to showAd; both paths first check the
 * config enable flag and the ignore list. showAd then refuses to show while an ad is on screen,
 * when the cached ad is over four hours old, when an interstitial is reported as showing, or when
 * blockAds is set. The full-screen callbacks drop the cached ad when it shows, is dismissed or
 * fails, so load must run again before the next show.
 */
package com.norribex.admodule.ads.admob

import android.app.Activity
import android.app.Application
import android.util.Log
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.inter.OpenLoadCallback
import com.norribex.admodule.manager.AppFlyersLogManager
import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.view.CemOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Manager class quản lý App Open Ads với các tính năng:
 * - Cache ads timeout 4 giờ
 * - Tracking load time
 * - Clean up resources
 */
class AdmobAppOpenAdManager private constructor(private val application: Application) :
    CemOpenAd {

    companion object {
        private const val TAG = "CemAppOpenManager"
        private const val AD_TIMEOUT_HOURS = 4L  // Timeout for cached ads in hours
        private const val DEFAULT_INTERVAL_MS = 10_000L  // 10 seconds default interval
        
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the synchronized block stops two threads from each building one.
         */
        @Volatile
        private var instance: AdmobAppOpenAdManager? = null
        
        fun getInstance(application: Application): AdmobAppOpenAdManager {
            return instance ?: synchronized(this) {
                instance ?: AdmobAppOpenAdManager(application).also { instance = it }
            }
        }
    }

    /**
     * This is a getter, not a stored field, so every check reads the current
     * ConfigManager.singleInstance.
     */
    private val configManager: ConfigManager get() = ConfigManager.singleInstance

    private var appOpenAd: AppOpenAd? = null
    private var isShowingAd = false
    /**
     * This holds epoch milliseconds of the last successful load. While it is 0, the age check
     * fails because the difference is the whole current epoch time.
     */
    private var loadTime: Long = 0
    /**
     * While this is null, isShowDirectFull returns false and only the elapsed interval decides.
     */
    private var adConfigKey: String? = null
    /**
     * This is stamped on both show and dismiss, so the interval is counted from whichever of the
     * two came later.
     */
    private var lastShowAdsTime: Long = 0
    /**
     * Blocking only makes isAdAvailable false and keeps the cached ad, so after enableOpenAds it
     * can still be shown if it has not expired.
     */
    private var blockAds = false
    /**
     * Entries are compared with Activity.javaClass.simpleName, so they must be bare class names
     * without a package.
     */
    private var listIgnoreActivities: List<String> = emptyList()
    private var listIgnoreDelayActivities: List<String> = emptyList()
    /**
     * This is set true on load and cleared on show or cleanup. Unlike isOpenAdsLoaded, it ignores
     * age, block and config state.
     */
    override var isLoaded : Boolean = false

    private fun getAdRequest(): AdRequest = AdRequest.Builder().build()

    fun enableOpenAds() {
        blockAds = false
    }

    fun blockOpenAds() {
        blockAds = true
    }

    fun setIgnoreActivities(data: List<String>) {
        listIgnoreActivities = data
    }

    fun setIgnoreDelayActivities(data: List<String>) {
        listIgnoreDelayActivities = data
    }

    fun isOpenAdsLoaded(): Boolean = isAdAvailable()

    override fun load(
        adUnit: String,
        callback: OpenLoadCallback
    ) : CemOpenAd{
        // The fetch is asynchronous, so this returns before the ad is ready; the result arrives
        // only through the callback.
        fetchAd(adUnit, callback)
        return this
    }

    override fun show(
        activity: Activity?,
        isShowDirect: Boolean,
        callback: InterstitialShowCallback?,
    ) {
        Log.d(TAG, "onShowed: $isShowDirect")
        if (isShowDirect) {
            showAdIfAvailableDirect(activity = activity, callback = callback)
        } else {
            showAdIfAvailable(activity = activity, callback = callback)
        }
    }

    private fun fetchAd(
        adUnitId: String,
        adCallback: OpenLoadCallback? = null,
    ) {
        // An empty id fails at once through the callback and sends no request. An id made only of
        // spaces passes this check and is trimmed before the request.
        if (adUnitId.isEmpty()) {
            adCallback?.onAdFailedToLoaded(NullPointerException("Unit id null or empty"))
            return
        }

        val request = getAdRequest()
        AppOpenAd.load(
            application,
            adUnitId.trim(),
            request,
            createAdLoadCallback(adCallback)
        )
    }

    private fun createAdLoadCallback(adCallback: OpenLoadCallback?): AppOpenAd.AppOpenAdLoadCallback {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // The listener is attached before the ad is stored, so revenue from this ad is
                // logged whenever it is reported.
                ad.setOnPaidEventListener { adValue ->
                    AppFlyersLogManager.logEventOpenAdsRevenue(ad, adValue)
                }
                // A new load replaces any ad that was already cached.
                appOpenAd = ad
                isLoaded = true
                loadTime = Date().time
                adCallback?.onAdLoaded(this@AdmobAppOpenAdManager)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(TAG, "onAdFailedToLoad: ${error.message}")
                adCallback?.onAdFailedToLoaded(Exception("Load open ad ${error.message}"))
            }
        }
    }

    private fun createFullScreenCallback(callback: InterstitialShowCallback?): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Cleanup resets isShowingAd so later shows are allowed again. The show time is
                // stamped again so the interval runs from dismissal.
                cleanupAd()
                callback?.onDismissCallback(AdNetwork.ADMOB)
                updateLastShowTime()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show also discards the ad, so a fresh load is needed. The last show
                // time is left unchanged, so the interval is not restarted.
                cleanupAd()
                callback?.onAdFailedToShowCallback(error.message)
            }

            override fun onAdShowedFullScreenContent() {
                // The ad reference is dropped as soon as it appears, while isShowingAd stays true
                // until dismiss or failure. This blocks overlapping shows.
                isShowingAd = true
                appOpenAd = null
                isLoaded = false
                updateLastShowTime()
                callback?.onAdShowedCallback(AdNetwork.ADMOB)
            }
        }
    }

    private fun showAdIfAvailable(
        activity: Activity?,
        callback: InterstitialShowCallback? = null,
    ) {
        if (!shouldShowAd(activity)) return

        val interval = configManager.adManagement?.openInterval ?: DEFAULT_INTERVAL_MS

        // Example: interval 10000, last show at 1,000,000 and now 1,008,000 gives 8000 < 10000, so
        // nothing is shown and no callback fires.
        if (!isTimeToShowAd(interval)) {
            Log.d(TAG, "Not time to show ad yet")
            return
        }

        showAd(activity, callback)
    }

    private fun showAdIfAvailableDirect(
        activity: Activity?,
        callback: InterstitialShowCallback?,
    ) {
        // The direct path skips only the interval; the config, ignore list and availability checks
        // still apply.
        if (!shouldShowAd(activity)) return
        showAd(activity, callback)
    }

    private fun shouldShowAd(activity: Activity?): Boolean {
        if (!configManager.isEnable) {
            Log.d(TAG, "Ads disabled: User VIP")
            return false
        }
        if (isIgnoreActivity(activity)) {
            Log.d(TAG, "Ignored activity: $activity")
            return false
        }
        return true
    }


    private fun showAd(
        activity: Activity?,
        callback: InterstitialShowCallback?,
    ) {
        if (isShowingAd || !isAdAvailable()) {
            Log.d(TAG, "showAd not show")
            return
        }

        // With a null activity nothing is shown and no callback is called.
        activity?.let { safeActivity ->
            appOpenAd?.let { ad ->
                ad.fullScreenContentCallback = createFullScreenCallback(callback)
                ad.show(safeActivity)
            }
        }
    }

    private fun isTimeToShowAd(interval: Long): Boolean {
        return isShowDirectFull(adConfigKey) || (System.currentTimeMillis() - lastShowAdsTime) >= interval
    }

    private fun isAdAvailable(): Boolean {
        // Any exception from the lookup counts as no interstitial showing, so it does not block
        // open ads.
        val showingInterstitialAd =  try {
            CemAdManager.getInstance().isShowingInterstitialAd
        } catch (_: Exception){
            false
        }
        return appOpenAd != null
                && configManager.isEnable
                && wasLoadTimeLessThanNHoursAgo(AD_TIMEOUT_HOURS)
                && !showingInterstitialAd
                && !blockAds
    }

    private fun isShowDirectFull(configKey: String?): Boolean {
        return configKey?.let {
            // A missing key, missing placement or missing showDirect flag all resolve to false.
            configManager.adManagement?.placementList?.get(it)?.showDirect
        } ?: false
    }

    fun isIgnoreActivity(activity: Activity?): Boolean {
        return activity?.let { act ->
            listIgnoreActivities.any { it == act.javaClass.simpleName }
        } ?: false
    }

    private fun isIgnoreDelayActivity(activity: Activity?): Boolean {
        return activity?.let { act ->
            listIgnoreDelayActivities.any { it == act.javaClass.simpleName }
        } ?: false
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: a difference of 14,399,999 ms is under four hours and returns true; exactly
        // 14,400,000 returns false.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = TimeUnit.HOURS.toMillis(numHours)
        return dateDifference < numMilliSecondsPerHour
    }

    private fun updateLastShowTime() {
        lastShowAdsTime = System.currentTimeMillis()
    }

    private fun cleanupAd() {
        // The callback is detached before the reference is dropped, so the discarded ad no longer
        // reports back to this manager.
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
        isLoaded = false
        isShowingAd = false
    }
}
