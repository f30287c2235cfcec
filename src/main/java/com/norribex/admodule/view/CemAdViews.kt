/*
 * Declares the contracts that each ad type's implementation keeps, for native, app-open, rewarded
 * and interstitial ads, so callers can load, check and show an ad without knowing where it comes
 * from. The load methods return an object of the same interface, so a load call can be followed
 * directly by an isLoaded check or a show.
 */
package com.norribex.admodule.view

import android.app.Activity
import android.content.Context
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.inter.OpenLoadCallback
import com.norribex.admodule.inter.RewardItemCallback
import com.norribex.admodule.inter.RewardLoadCallback
import com.norribex.admodule.inter.RewardShowCallback
import com.norribex.admodule.manager.CustomNativeView

/**
 * A native ad of one network: loaded once, then shown in any CustomNativeView.
 */
interface CemNativeAdView {
    val mediationType: MediationType

    fun isLoaded(): Boolean

    fun loadNative(context: Context, callback: NativeAdCallback?): CemNativeAdView

    fun showNative(nativeView: CustomNativeView, callback: NativeAdShowCallback? = null)

    fun destroyNative()
}

interface CemOpenAd {
    /**
     * Unlike the other ad types, the loaded flag is writable here, so callers as well as the
     * implementation can set it.
     */
    var isLoaded: Boolean

    fun load(adUnit: String, callback: OpenLoadCallback): CemOpenAd

    /**
     * Here the activity may be null, unlike the other show methods, and isShowDirect is passed
     * along to the implementation.
     */
    fun show(activity: Activity?, isShowDirect: Boolean, callback: InterstitialShowCallback?)
}

interface CemRewardAd {
    fun isLoaded(): Boolean

    fun load(context: Context, callback: RewardLoadCallback?): CemRewardAd

    fun show(activity: Activity, callback: RewardShowCallback?, callbackItem: RewardItemCallback?)
}

interface CemInterstitialAd {
    fun isLoaded(): Boolean

    fun show(activity: Activity, callback: InterstitialShowCallback)
}
