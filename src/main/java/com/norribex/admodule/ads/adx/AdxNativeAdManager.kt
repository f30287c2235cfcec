/*
 * Loads one Google Mobile Ads native ad with an AdLoader and an Ad Manager request, then binds it
 * into a CustomNativeView. loadNative keeps the ad in mNativeAd and reports to a NativeAdCallback.
 * showNative reads the ad's assets, fills the view's text, rating and icon widgets, and registers
 * them on the view's native ad view. Clicks reach the show callback only after showNative has
 * stored it. destroyNative releases the ad, so isLoaded stays true only from a successful load
 * until destroy.
 */
package com.norribex.admodule.ads.adx

import android.content.Context
import android.util.Log
import android.view.View
import com.norribex.admodule.R
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemNativeManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.view.CemNativeAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * The constructor is private, so instances come from newInstance. The ad unit is fixed for the
 * instance's lifetime; a null unit makes every load fail at once and keeps isLoaded false.
 */
class AdxNativeAdManager private constructor(private val adUnitId: String?) : CemNativeAdView {

    /**
     * This manager owns the ad and destroys it when a new one replaces it or when destroyNative
     * runs.
     */
    private var mNativeAd: NativeAd? = null

    /**
     * Nothing shown reassigns this, so mediationType reports ADMOB.
     */
    private var mediationAdapter: MediationType = MediationType.ADMOB
    var nativeAdShowCallback: NativeAdShowCallback? = null
    override val mediationType: MediationType
        get() = mediationAdapter

    override fun isLoaded(): Boolean {
        return adUnitId != null && mNativeAd != null
    }


    override fun loadNative(context: Context, callback: NativeAdCallback?): CemNativeAdView {
        // With no ad unit, nothing is requested and the callback is told the load failed.
        if (adUnitId == null) {
            callback?.onNativeFailed("Ad unit ID is null")
            return this
        }
        val builder = AdLoader.Builder(context, adUnitId)
        // Each successful load destroys and replaces mNativeAd. The callback receives this manager
        // rather than the NativeAd.
        builder.forNativeAd { nativeAd: NativeAd ->
            mNativeAd?.destroy()
            mNativeAd = nativeAd
            callback?.onNativeLoaded(this)
        }.withAdListener(object : AdListener() {
            // A failure leaves mNativeAd unchanged, so an ad loaded earlier can still be shown.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, "onAdFailedToLoad: ${adError.message} adUnitId")
                super.onAdFailedToLoad(adError)
                callback?.onNativeFailed(adError.message)
            }

            // Only logs; onNativeLoaded is called from the forNativeAd handler instead.
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(TAG, "onAdLoaded: success")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                nativeAdShowCallback?.onNativeClick()
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
        )

        val adLoader = builder.build()
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
        return this
    }

    override fun showNative(
        nativeView: CustomNativeView,
        callback: NativeAdShowCallback?
    ) {
        try {
            // The template is applied before the loaded check, so the layout changes even when no
            // ad is available.
            nativeView.setTemplateType(R.layout.admob_native_ad_view)
            if (isLoaded()) {
                // Kept in a field so the load listener's onAdClicked can forward clicks to the
                // latest caller.
                this.nativeAdShowCallback = callback

                val headLine: String? = mNativeAd?.headline
                val body: String? = mNativeAd?.body
                val callToAction: String? = mNativeAd?.callToAction
                val rating: Double? = mNativeAd?.starRating
                val icon: NativeAd.Image? = mNativeAd?.icon

                val adView = nativeView.nativeAdView
                if (adView != null) {
                    nativeView.callToActionView?.let { adView.setCallToActionView(it) }
                    nativeView.primaryView?.let { adView.setHeadlineView(it) }
                    nativeView.mediaView?.let { adView.setMediaView(it) }
                    nativeView.primaryView?.text = headLine
                    nativeView.callToActionView?.text = callToAction
                    // A null or zero rating leaves the rating bar's visibility as the layout set
                    // it. Otherwise the bar is capped at 5, so a rating of 4.5 fills four and a
                    // half stars.
                    if (rating != null && rating > 0.0) {
                        nativeView.ratingBar?.visibility = View.VISIBLE
                        nativeView.ratingBar?.max = 5
                        nativeView.ratingBar?.rating = rating.toFloat()
                        nativeView.ratingBar?.let { adView.setStarRatingView(it) }
                    }

                    if (icon != null) {
                        nativeView.iconView?.visibility = View.VISIBLE
                        nativeView.iconView?.setImageDrawable(icon.drawable)
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space in the layout.
                        nativeView.iconView?.visibility = View.INVISIBLE
                    }
                    nativeView.tertiaryView?.let {
                        it.text = body
                        adView.setBodyView(it)
                    }
                    // The ad is attached only after every asset view is registered. The elvis
                    // return guards the nullable type, since isLoaded has already checked the ad.
                    adView.setNativeAd(mNativeAd ?: return)
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "show: ${e.message}")
            e.printStackTrace()
        }
    }


    override fun destroyNative() {
        mNativeAd?.destroy()
        // Clearing the field makes isLoaded false, so a later showNative only sets the template.
        mNativeAd = null
    }


    companion object {

        /**
         * Shares CemNativeManager's tag so that both classes' logs can be filtered together.
         */
        val TAG = CemNativeManager.TAG

        @JvmStatic
        fun newInstance(adUnit: String?): AdxNativeAdManager {
            return AdxNativeAdManager(adUnit)
        }
    }
}
