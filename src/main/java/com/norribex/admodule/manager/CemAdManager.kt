/*
 * Singleton front for the app's ads. It keeps the application context given by
 * initContextAdManager, reads placements and units from ConfigManager, and hands natives to
 * CemNativeManager and app-open ads to CemAppOpenManager. Interstitials load through an AdMob
 * waterfall into a map keyed by placement. A shown ad is taken out of that map, and the next one
 * is loaded after each show. Banners are kept per screen, so a screen's old banner can be
 * destroyed when a new one is created. initContextAdManager must come first: fetchConfig throws
 * without the context, and the other context users skip or report failure.
 */
package com.norribex.admodule.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.norribex.admodule.ads.admob.AdmobInterstitialAdManager
import com.norribex.admodule.analytics.qonversion.QOnVersionConfig
import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.Configuration
import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.firstAdmobUnit
import com.norribex.admodule.ext.getAdUnit
import com.norribex.admodule.ext.getAdmobUnits
import com.norribex.admodule.ext.getPlacementItem
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.visible
import com.norribex.admodule.inter.BannerAdListener
import com.norribex.admodule.inter.InterstitialLoadCallback
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.view.CemInterstitialAd
import com.norribex.admodule.view.CemNativeAdView
import com.norribex.admodule.view.NativeShowFakeActivity
import kotlinx.coroutines.flow.Flow

/**
 * The app's entry to ads: config, start-up of the SDKs, interstitials, banners and
 * natives by placement key. Every ad is skipped while ads are off or the user is VIP.
 */
class CemAdManager private constructor() {
    /**
     * Application context from initContextAdManager. While it is null, initializeAds and the SDK
     * init calls do nothing, interstitial and callback-native loads report failure, and
     * fetchConfig throws.
     */
    private var context: Context? = null
    /**
     * These are getters, not stored fields, so each use reads the current singleton.
     */
    private val configManager: ConfigManager get() = ConfigManager.singleInstance
    private val nativeManager: CemNativeManager get() = CemNativeManager.singleInstance

    // Loaded interstitials by placement key; a shown one is taken out.
    private val interstitialAds = mutableMapOf<String, CemInterstitialAd>()

    // Banners by screen name.
    private val banners = mutableMapOf<String, AdView>()

    /**
     * True from the start of a show until its first dismiss or failure. While it is true,
     * showInterstitialReloadCallback shows nothing and runs afterAction at once.
     */
    var isShowingInterstitialAd: Boolean = false
        private set

    /**
     * Named like a getter: it reads the config's ad management on each access and is null when the
     * config has none.
     */
    val getAdManager: AdManager?
        get() = configManager.adManagement

    /**
     * Keeps only the application context, so the singleton never holds on to an activity.
     */
    fun initContextAdManager(context: Context) {
        this.context = context.applicationContext
    }

    fun initAppFlyerRevenue(application: Application) {
        AppFlyersLogManager.initRevenue(application)
    }

    /**
     * Needs initContextAdManager first: without a context, AppsFlyer is not started.
     */
    fun initAppFlyer(devKey: String) {
        context?.let { AppFlyersLogManager.init(it, devKey) }
    }

    /**
     * Likewise skipped without a context.
     */
    fun initQonVersion(projectKey: String) {
        context?.let { QOnVersionConfig.initialize(it, projectKey) }
    }

    fun blockOpenAds() = CemAppOpenManager.blockOpenAds()

    fun enableOpenAds() = CemAppOpenManager.enableOpenAds()

    /**
     * Emits true once the config is in place: remote value, else the cached one, else the asset
     * fileLocal.
     */
    fun fetchConfig(remoteKey: String?, fileLocal: String): Flow<Boolean> =
        configManager.fetchConfig(requireContext(), remoteKey, fileLocal)

    /**
     * Sets the test device ids before the AdMob SDK starts, then starts the AppLovin SDK; it does
     * nothing without a context.
     */
    fun initializeAds(configuration: Configuration) {
        val context = context ?: return
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(configuration.testDeviceId).build()
        )
        MobileAds.initialize(context)
        AppLovinSdk.getInstance(context).initializeSdk()
    }

    /**
     * Loads the app-open ad and the interstitial of every placement whose key starts with "inter".
     */
    fun preloadManagerAdUnits() {
        // The app-open ad loads on its own placement, and nothing is requested when ads or that
        // placement are off.
        CemAppOpenManager.loadAd()
        // Each placement whose key has the interstitial prefix, such as "inter_home", is loaded
        // with no callback; keys such as "open_ads" are skipped.
        getAdManager?.placementList?.keys
            ?.filter { it.startsWith(INTERSTITIAL_PREFIX) }
            ?.forEach { loadInterstitialByPlacements(it, null) }
    }

    fun getPlacementItem(key: String?): PlacementItem? = getAdManager.getPlacementItem(key)

    // ==================== INTERSTITIAL ====================

    /**
     * Tells the callback once: loaded (at once when an ad of the placement is waiting), or failed
     * after every AdMob unit of the placement failed.
     */
    fun loadInterstitialByPlacements(placementKey: String, callback: InterstitialLoadCallback?) {
        // Ads count as off when there is no context or the config disables them; the callback then
        // hears ADS_DISABLED.
        val context = context
        if (context == null || !configManager.isEnable) {
            callback?.onAdFailedToLoaded(ErrorCode(ErrorCode.ADS_DISABLED, "ads disabled"))
            return
        }
        // A missing or disabled placement reports NO_PLACEMENT.
        val placementItem = getPlacementItem(placementKey)?.takeIf { it.enable } ?: run {
            callback?.onAdFailedToLoaded(ErrorCode(ErrorCode.NO_PLACEMENT, "placement $placementKey off"))
            return
        }
        // An ad that is already loaded in the map is handed over at once, and no new request is
        // made.
        interstitialAds[placementKey]?.takeIf { it.isLoaded() }?.let {
            callback?.onAdLoaded(it)
            return
        }
        // Passes a new mutable list, because loadInterstitial removes each failed unit from it.
        loadInterstitial(context, placementKey, getAdManager?.getAdmobUnits(placementItem).orEmpty().toMutableList(), callback)
    }

    /**
     * Waterfall: it loads the head of units and, on failure, drops that unit and calls itself
     * again. With units [u1, u2], a failure of u1 leads to a request for u2. If u2 then fails, the
     * list is empty and the callback hears NO_FILL. Only one request is in flight at a time for
     * each call.
     */
    private fun loadInterstitial(
        context: Context,
        placementKey: String,
        units: MutableList<AdUnitItem>,
        callback: InterstitialLoadCallback?
    ) {
        val unit = units.getAdUnit() ?: run {
            callback?.onAdFailedToLoaded(ErrorCode(ErrorCode.NO_FILL, "no unit of $placementKey filled"))
            return
        }
        AdmobInterstitialAdManager.newInstance(unit.adUnit).load(context, object : InterstitialLoadCallback {
            override fun onAdLoaded(cemInterstitialAd: CemInterstitialAd) {
                // The loaded ad replaces any ad stored for the placement, so
                // showInterstitialReloadCallback finds the newest one.
                interstitialAds[placementKey] = cemInterstitialAd
                callback?.onAdLoaded(cemInterstitialAd)
            }

            override fun onAdFailedToLoaded(error: ErrorCode) {
                // Each failure shrinks the list, so the chain ends after at most one try per unit.
                units.remove(unit)
                loadInterstitial(context, placementKey, units, callback)
            }
        })
    }

    /**
     * Shows the placement's interstitial, or else the full-screen native of its backup placement,
     * and runs afterAction once it is closed or failed, then loads the next one. With ads off, the
     * placement off or nothing to show, afterAction runs at once.
     */
    fun showInterstitialReloadCallback(activity: Activity, placementKey: String, afterAction: () -> Unit) {
        val placementItem = getPlacementItem(placementKey)
        // A show already running is treated like having nothing to show: afterAction runs at once,
        // with no reload.
        if (!configManager.isEnable || placementItem?.enable != true || isShowingInterstitialAd) {
            afterAction()
            return
        }
        // The ad is taken out of the map before the isLoaded check, so a stale ad is dropped along
        // with a shown one.
        val ad = interstitialAds.remove(placementKey)?.takeIf { it.isLoaded() }
        // The backup native placement is used only when the placement's backup is enabled.
        val backupPlacement = placementItem.backupAdmob.takeIf { it.backupEnable }?.backNativePlacement
        // With nothing to show, the caller continues at once and a load for next time begins.
        if (ad == null && backupPlacement == null) {
            afterAction()
            loadInterstitialByPlacements(placementKey, null)
            return
        }

        // Set before showing, so a second call during this show skips straight to its own
        // afterAction.
        isShowingInterstitialAd = true
        val showCallback = object : InterstitialShowCallback {
            // Makes finish run only once, even if both a failure and a dismiss arrive.
            private var finished = false

            override fun onAdShowedCallback(network: AdNetwork) {}

            override fun onAdFailedToShowCallback(error: String) = finish()

            override fun onDismissCallback(network: AdNetwork) = finish()

            private fun finish() {
                if (finished) return
                finished = true
                // The holder is cleared only while it still points at this callback, so the
                // listener of a later show is kept.
                if (CallbackHolder.listener === this) CallbackHolder.listener = null
                isShowingInterstitialAd = false
                // afterAction waits delayDismissInter milliseconds on the main thread, while the
                // next ad starts loading at once.
                Handler(Looper.getMainLooper()).postDelayed({ afterAction() }, configManager.delayDismissInter)
                loadInterstitialByPlacements(placementKey, null)
            }
        }
        if (ad != null) {
            ad.show(activity, showCallback)
        } else {
            // The fake screen reports through CallbackHolder.listener, so the listener is set
            // before launch. The !! holds because ad and backupPlacement were not both null.
            CallbackHolder.listener = showCallback
            NativeShowFakeActivity.newLaunch(activity, backupPlacement!!)
        }
    }

    // ==================== BANNER ====================

    /**
     * Puts a new banner of the placement in container, replacing the screen's previous banner.
     */
    fun loadBannerAndShowByActivity(
        activity: Activity,
        container: ViewGroup,
        placementKey: String,
        callback: BannerAdListener?,
        screenName: String?
    ) {
        // Null when ads or the placement are off or the placement has no AdMob unit; the container
        // is then hidden.
        val unit = configManager.firstAdmobUnit(placementKey)
        if (unit == null) {
            container.gone()
            callback?.onBannerFailed("banner $placementKey off")
            return
        }
        // Banners are keyed by screen name, falling back to the placement key, so one key holds at
        // most one banner.
        val key = screenName ?: placementKey
        // The previous banner under the same key is destroyed before the new one is built.
        banners.remove(key)?.destroy()
        val adView = AdView(activity).apply {
            adUnitId = unit.adUnit
            setAdSize(AdSize.BANNER)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    callback?.onBannerLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // On failure only the container is hidden; the AdView stays in the map until
                    // it is replaced or removed.
                    container.gone()
                    callback?.onBannerFailed(error.message)
                }
            }
        }
        banners[key] = adView
        // The container shows the new AdView before it loads, so the banner's space is taken while
        // the request runs.
        container.removeAllViews()
        container.addView(adView)
        container.visible()
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Destroys the screen's banner if there is one; pass the same screenName that was given to the
     * loader.
     */
    fun removeBannerLoaded(nameScreen: String) {
        banners.remove(nameScreen)?.destroy()
    }

    // ==================== NATIVE ====================

    fun loadAndShowNativeByPlacement(view: CustomNativeView, placementKey: String, nameScreen: String) {
        // Uses the view's own context rather than the stored one.
        nativeManager.loadAndShowNativeByPlacement(
            view.context, view, placementKey, nameScreen, configManager = configManager
        )
    }

    fun loadAndShowNativeMangerCollapsible(
        activity: Activity,
        placementKey: String,
        containerView: ViewGroup,
        nameScreen: String
    ) {
        nativeManager.loadAndShowNativeCollapsible(activity, placementKey, containerView, nameScreen, configManager)
    }

    fun loadNativeByPlacementInterface(placementKey: String, callback: NativeAdCallback) {
        // Without a context the callback hears the failure at once and nothing loads.
        val context = context ?: return callback.onNativeFailed("CemAdManager has no context")
        nativeManager.loadNativeManagerByPlacement(context, placementKey, configManager, callback)
    }

    fun destroyNative(placementKey: String) {
        nativeManager.destroyNative(placementKey, configManager)
    }

    fun removeNativeLoaded(nameScreen: String) {
        nativeManager.removeNativeLoaded(nameScreen)
    }

    /**
     * Close-button size in dp for the placement's click rate; null without a key or an ad.
     */
    fun getSizeClose(placementKey: String?, cemNativeAdView: CemNativeAdView?): Int? {
        if (placementKey == null || cemNativeAdView == null) return null
        return nativeManager.getCloseButtonSize(placementKey, configManager, cemNativeAdView)
    }

    /**
     * Counts a show (isClick false) or a click (isClick true) of the placement.
     */
    fun updateRateNative(key: String?, isClick: Boolean) {
        // A null key counts nothing.
        key?.let { nativeManager.updateCTR(it, isClick) }
    }

    /**
     * Fails fast, unlike the other entry points, which skip quietly when there is no context.
     */
    private fun requireContext(): Context =
        context ?: throw IllegalStateException("CemAdManager.initContextAdManager was not called")

    companion object {
        // Placements whose key starts with this prefix are preloaded as interstitials.
        private const val INTERSTITIAL_PREFIX = "inter"
        // Created on the first getInstance call; the private constructor makes this the only
        // instance.
        private val INSTANCE by lazy { CemAdManager() }

        // Lets Java call CemAdManager.getInstance() as a static method.
        @JvmStatic
        fun getInstance(): CemAdManager = INSTANCE
    }
}
