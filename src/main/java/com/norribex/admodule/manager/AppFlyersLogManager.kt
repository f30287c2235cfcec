/*
 * Reports ad impression revenue to AppsFlyer. init stores the application context and also starts
 * the AppsFlyer SDK, while initRevenue only stores the context. Each logEvent method passes its ad
 * type to logRevenue, which builds and sends the revenue event. Until one of the two init methods
 * has run, logRevenue sends nothing.
 */
package com.norribex.admodule.manager

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Sends the impression revenue of AdMob ads to AppsFlyer.
 */
object AppFlyersLogManager {
    /**
     * Set only to an application context, never to an activity; while it is null, revenue events
     * are dropped.
     */
    private var context: Context? = null

    /**
     * Stores the context and starts AppsFlyer with devKey, so revenue logging works after this
     * call alone.
     */
    fun init(context: Context, devKey: String) {
        this.context = context.applicationContext
        AppsFlyerLib.getInstance().init(devKey, null, context.applicationContext)
        AppsFlyerLib.getInstance().start(context.applicationContext)
    }

    fun initRevenue(context: Context) {
        this.context = context.applicationContext
    }

    fun logEventOpenAdsRevenue(ad: AppOpenAd, adValue: AdValue) {
        logRevenue("app_open", null, ad.responseInfo, adValue)
    }

    fun logEventRewardAdRevenue(ad: RewardedAd, adValue: AdValue) {
        logRevenue("rewarded", null, ad.responseInfo, adValue)
    }

    fun logEventNativeAdRevenue(ad: NativeAd, adUnitId: String, adValue: AdValue) {
        logRevenue("native", adUnitId, ad.responseInfo, adValue)
    }

    fun logEventInterstitialAdRevenue(ad: InterstitialAd, adValue: AdValue) {
        logRevenue("interstitial", null, ad.responseInfo, adValue)
    }

    private fun logRevenue(adType: String, adUnitId: String?, responseInfo: ResponseInfo?, adValue: AdValue) {
        val context = context ?: return
        // Revenue is converted from micros to currency units: a valueMicros of 1_500_000 gives
        // 1.5. The network name is the mediation adapter's class name when the response gives one,
        // else "admob".
        val data = mutableMapOf<String, Any>(
            AFInAppEventParameterName.REVENUE to adValue.valueMicros / 1_000_000.0,
            AFInAppEventParameterName.CURRENCY to adValue.currencyCode,
            AFInAppEventParameterName.AD_REVENUE_AD_TYPE to adType,
            AFInAppEventParameterName.AD_REVENUE_NETWORK_NAME to
                    (responseInfo?.mediationAdapterClassName ?: "admob"),
        )
        // The placement id is added only when a unit id is passed, which among these methods
        // happens only for natives.
        adUnitId?.let { data[AFInAppEventParameterName.AD_REVENUE_PLACEMENT_ID] = it }
        AppsFlyerLib.getInstance().sendAdRevenue(context, data)
    }
}
