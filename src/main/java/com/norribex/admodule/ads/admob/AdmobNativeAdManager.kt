/*
 * Loads one AdMob native ad through an AdLoader, keeps it in a NativeAdState, and binds it into a
 * caller-supplied layout when asked. loadNative builds a loader whose native-ad handler replaces
 * any stored ad and reports success to the load callback. Its AdListener then records the
 * mediation type, attaches revenue logging and forwards clicks to the show callback. showNative
 * only binds something after a load has stored an ad: it keeps the show callback, maps the
 * layout's views onto the NativeAdView and fills them from the ad. destroyNative releases the
 * stored ad and resets the mediation type.
 */
package com.norribex.admodule.ads.admob

import android.content.Context
import android.util.Log
import android.view.View
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemNativeManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.manager.AppFlyersLogManager
import com.norribex.admodule.view.CemNativeAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The constructor is private, so instances come from newInstance; a null or empty unit id is
 * accepted here and only rejected when loading.
 */
class AdmobNativeAdManager private constructor(private val adUnitId: String?) :
    CemNativeAdView {

    interface AdLoaderBuilderProvider {
        fun createBuilder(context: Context, adUnitId: String): AdLoader.Builder
    }

    private class DefaultAdLoaderBuilderProvider : AdLoaderBuilderProvider {
        override fun createBuilder(context: Context, adUnitId: String): AdLoader.Builder {
            return AdLoader.Builder(context, adUnitId)
        }
    }


    /**
     * Holds at most one ad; isLoaded needs both a unit id and a stored ad.
     */
    class NativeAdState(val adUnitId: String?) {
        var nativeAd: NativeData? = null
        var mediationType: MediationType = MediationType.ADMOB

        fun isLoaded(): Boolean = adUnitId != null && nativeAd != null

        data class NativeData(
            var data: NativeAd? = null,
            var callback: NativeAdCallback?,
            var showCallBack: NativeAdShowCallback? = null,
        ) {
            /**
             * Callbacks are dropped before the SDK ad is destroyed, so a later click or show on
             * this holder reaches nobody.
             */
            fun destroy() {
                this.callback = null
                this.showCallBack = null
                this.data?.destroy()
                this.data = null
            }
        }

        /**
         * Resets the mediation type to ADMOB, so a value read from the previous ad's response
         * never outlives that ad.
         */
        fun clear() {
            nativeAd?.destroy()
            nativeAd = null
            mediationType = MediationType.ADMOB
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(adUnit: String?): AdmobNativeAdManager =
            AdmobNativeAdManager(adUnit)

        private val TAG = CemNativeManager.TAG
    }

    private val state = NativeAdState(adUnitId)

    override val mediationType: MediationType get() = state.mediationType
    override fun isLoaded(): Boolean = state.isLoaded()

    /**
     * Always the default provider, which builds a plain AdLoader.Builder for the unit id.
     */
    private val adLoaderBuilderProvider: AdLoaderBuilderProvider =
        DefaultAdLoaderBuilderProvider()


    override fun loadNative(context: Context, callback: NativeAdCallback?): CemNativeAdView {
        // Fails at once without building a loader, and still returns this so callers can chain.
        if (adUnitId.isNullOrEmpty()) {
            callback?.onNativeFailed("Ad unit ID is null or empty")
            return this
        }

        // Each call builds a fresh loader; any earlier ad stays stored until the new one arrives
        // and handleAdLoaded replaces it.
        val nativeAdLoader = adLoaderBuilderProvider.createBuilder(context, adUnitId)
            .forNativeAd { ad ->
                handleAdLoaded(ad, callback)
            }
            .withAdListener(createAdListener(callback))
            .withNativeAdOptions(createNativeAdOptions())
            .build()

        nativeAdLoader.loadAd(AdRequest.Builder().build())
        return this
    }

    override fun showNative(
        nativeView: CustomNativeView,
        callback: NativeAdShowCallback?
    ) {

        try {
            // With no stored ad nothing is bound and the callback fails; the show callback is
            // saved so the listener can report clicks to it.
            state.nativeAd?.data?.also { nativeAd ->
                state.nativeAd?.showCallBack = callback
                val adView = nativeView.getNativeAdView()
                if(adView != null){
                    configureAdView(adView, nativeView, nativeAd)
                    // Asset views are assigned first so they are in place when the ad is attached
                    // to the view.
                    adView.setNativeAd(nativeAd)
                }else{
                    callback?.onNativeFailed("NativeAdView is null")
                }

            } ?: callback?.onNativeFailed("NativeAdView is null")

        } catch (e: Exception) {
            Log.e(TAG, "Error showing native ad", e)
            callback?.onNativeFailed(e.message ?: "Unknown error")
        }
    }

    override fun destroyNative() {
        state.clear()
        Log.d(TAG, "Native ad destroyed")
    }

    private fun handleAdLoaded(ad: NativeAd, callback: NativeAdCallback?) {
        // The previous ad is destroyed and its callbacks dropped before the new one is stored,
        // keeping only one ad alive.
        state.clear()
        state.nativeAd = NativeAdState.NativeData(
            data = ad,
            callback = callback
        )
        callback?.onNativeLoaded(this)
    }

    private fun createAdListener(callback: NativeAdCallback?): AdListener {
        return object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                callback?.onNativeFailed(error.message)
            }

            override fun onAdLoaded() {
                // Acts only if handleAdLoaded has already stored an ad; the mediation type comes
                // from the response's adapter class name.
                state.nativeAd?.let { ad ->
                    state.mediationType = MediationType.getMediation(
                        ad.data?.responseInfo?.mediationAdapterClassName
                    )

                    ad.data?.let { adData ->
                        adData.setOnPaidEventListener { revenue ->
                            adUnitId?.let {
                                // Every paid event of this ad is logged with the unit id, which
                                // loadNative has already checked is non-empty.
                                AppFlyersLogManager.logEventNativeAdRevenue(adData, it, revenue)
                            }
                        }
                    }
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                // Clicks go only to the show callback, so clicks before showNative has run are not
                // forwarded.
                state.nativeAd?.showCallBack?.onNativeClick()
            }
        }
    }

    private fun createNativeAdOptions(): NativeAdOptions {
        return NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            .build()
    }

    private fun configureAdView(
        adView: NativeAdView,
        customView: CustomNativeView,
        nativeAd: NativeAd

    ) {
        customView.getCallToActionView()?.let { adView.callToActionView = it }
        customView.getPrimaryView()?.let { adView.headlineView = it }
        customView.getTertiaryView()?.let { adView.bodyView = it }
        customView.getRatingBar()?.let { adView.starRatingView = it }
        // The media view and the close image are made visible only when the layout supplies a
        // media view.
        customView.getMediaView()?.let {
            it.visibility = View.VISIBLE
            customView.getImgClose()?.visibility = View.VISIBLE
            adView.mediaView = it
        }

        customView.getPrimaryView()?.text = nativeAd.headline
        customView.getTertiaryView()?.text = nativeAd.body

        customView.getCallToActionView()?.apply {
            // For example "INSTALL NOW" becomes "Install now"; a null call to action clears the
            // text, and isAllCaps is off so the view does not upper-case it again.
            text = nativeAd.callToAction?.let { cta ->
                capitalizeCTA(cta)
            }
            isAllCaps = false
        }

        // The rating bar is only made visible here, with the ad's rating.
        if (nativeAd.starRating != null && nativeAd.starRating!! > 0) {
            customView.getRatingBar()?.visibility = View.VISIBLE
            customView.getRatingBar()?.rating = nativeAd.starRating!!.toFloat()
        }

        // Without an icon the icon view turns INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        nativeAd.icon?.let { icon ->
            customView.getIconView()?.apply {
                visibility = View.VISIBLE
                setImageDrawable(icon.drawable)
            }
        } ?: run {
            customView.getIconView()?.apply {
                visibility = View.INVISIBLE
            }
        }
    }

    // Utility function to ensure the first letter is capitalized and the rest are lowercase
    private fun capitalizeCTA(input: String): String {
        // Lowercases everything, then uppercases the first character: "bUY now" becomes "Buy now",
        // and an empty string stays empty.
        return input.lowercase().replaceFirstChar { it.uppercase() }
    }
}
