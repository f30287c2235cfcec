/*
 * Wraps an AppLovin MAX native ad loader behind the CemNativeAdView interface. loadNative creates
 * a loader for the ad unit, registers a listener and starts loading. The listener stores the
 * loaded MaxAd and reports success or failure through the NativeAdCallback given to that call.
 * showNative acts only after a load has stored an ad: it inflates a container into the given
 * CustomNativeView, builds a MaxNativeAdView bound to that view's child ids, renders the ad into
 * it and keeps the show callback so later clicks reach it. destroyNative releases the ad and the
 * loader and clears all held state.
 */
package com.norribex.admodule.ads.applovin

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.norribex.admodule.R
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.databinding.ApplovinNativeViewAdsBinding
import com.norribex.admodule.ext.gone
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemNativeManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.view.CemNativeAdView
import com.google.android.gms.ads.nativead.MediaView

class ApplovinNativeAdManager private constructor(private val adUnitId: String) :
    CemNativeAdView {
    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var nativeMaxAdView: MaxNativeAdView? = null
    private var nativeAd: MaxAd? = null
    private var nativeAdShowCallback: NativeAdShowCallback? = null
    override val mediationType: MediationType
        get() = MediationType.APPLOVIN


    override fun loadNative(
        context: Context, nativeAdCallback: NativeAdCallback?
    ): CemNativeAdView {
        // Each call creates a fresh loader and overwrites the field, so the listener below and
        // later render and destroy calls act on the most recent loader.
        nativeAdLoader =
            MaxNativeAdLoader(adUnitId, context);
        nativeAdLoader?.setNativeAdListener(

            object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    super.onNativeAdLoaded(nativeAdView, ad)
                    Log.d("TAG", "onNativeAdLoaded: ${ad.networkName}")
                    nativeMaxAdView = nativeAdView;
                    // Setting this is what makes isLoaded return true; it is the ad that
                    // showNative later renders.
                    nativeAd = ad;
                    nativeAdCallback?.let {
                        nativeAdCallback.onNativeLoaded(this@ApplovinNativeAdManager)
                    }

                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    super.onNativeAdLoadFailed(adUnitId, error)
                    Log.d(TAG, "onNativeAdLoadFailed: ${error.message}")
                    nativeAdCallback?.let {
                        nativeAdCallback.onNativeFailed(error.message)
                    }

                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    super.onNativeAdClicked(ad)
                    // Clicks are reported to the callback stored by showNative; before a show that
                    // field is null, and the click is not forwarded.
                    nativeAdShowCallback?.onNativeClick()
                }
            }
        )
        nativeAdLoader?.loadAd()

        return this
    }

    override fun showNative(
        nativeView: CustomNativeView, callback: NativeAdShowCallback?
    ) {
        try {
            // When no ad has loaded, nothing is inflated and the show callback is not stored.
            if (isLoaded())
                run {

                    // Passing true attaches the inflated layout to nativeView directly.
                    val applovinBinding = ApplovinNativeViewAdsBinding.inflate(
                        LayoutInflater.from(nativeView.context),
                        nativeView,
                        true
                    )

                    val adView = createNativeAdView(nativeView)

                    nativeAdShowCallback = callback
                    // render fills the views bound in createNativeAdView with the stored ad's
                    // assets.
                    nativeAdLoader?.render(adView, nativeAd)

                    // Hide MediaView
                    val mediaView = adView.findViewById<MediaView>(R.id.media_view)
                    mediaView?.let {
                        mediaView?.gone()
                    }

                    val container = applovinBinding.viewNative
                    container.removeAllViews()
                    container.addView(adView)

                    nativeView.backgroundContainer?.let {
                        nativeView.backgroundContainer?.removeAllViews()
                    }


                }

        } catch (e: Exception) {
            // Any exception during inflation or rendering hides the whole host view rather than
            // leaving it partly filled.
            nativeView.gone()
            e.printStackTrace()

        }
    }

    override fun destroyNative() {
        // The ad is destroyed through the loader, so this has to run before the loader itself is
        // destroyed and cleared.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy();
        nativeAdLoader = null
        nativeAd = null
        nativeMaxAdView = null
        nativeAdShowCallback = null
    }


    private fun createNativeAdView(view: CustomNativeView): MaxNativeAdView {

        // templateType is passed to the builder as its layout. Only the slots the host view
        // provides get bound, and a null slot leaves that asset unbound.
        val binder = MaxNativeAdViewBinder.Builder(view.templateType).apply {
            view.primaryView?.let {
                this.setTitleTextViewId(it.id)
            }
            view.tertiaryView?.let {
                this.setBodyTextViewId(it.id)
            }
            view.iconView?.let {
                this.setIconImageViewId(it.id)
            }
            view.callToActionView?.let {
                this.setCallToActionButtonId(it.id)
            }


        }.build()
        return MaxNativeAdView(binder, view.context)
    }


    override fun isLoaded(): Boolean {
        // Stays true from a successful load until destroyNative clears the ad.
        return nativeAd != null
    }

    companion object {
        val TAG = CemNativeManager.TAG

        /**
         * The constructor is private, so this factory is the only way to create an instance for an
         * ad unit.
         */
        @JvmStatic
        fun newInstance(adUnit: String): ApplovinNativeAdManager {
            return ApplovinNativeAdManager(adUnit)
        }

    }
}
