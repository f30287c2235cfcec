/*
 * Loads native ads from a waterfall of ad units, caches the results and renders them into custom
 * views or collapsible popups, one shared instance for the whole app. Each public entry point
 * first checks the config and placement, then either loads and shows at once, preloads into the
 * cache, or shows what is already cached. Four maps hold the shared state: loaded ads keyed by
 * placement or unit, a per-screen load time used to space out reloads, per-placement show and
 * click counts that set the close-button size, and one main-thread Handler per placement for
 * delayed backup reloads. When a waterfall fails, a backup placement's cached ad is shown if
 * backup is enabled, and another load of the backup is posted after the backup's reload time.
 */
package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.norribex.admodule.R
import com.norribex.admodule.ads.admob.AdmobNativeAdManager
import com.norribex.admodule.ads.adx.AdxNativeAdManager
import com.norribex.admodule.ads.applovin.ApplovinNativeAdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.data.NativeType
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.data.StateAdCTR
import com.norribex.admodule.data.StateAdLoaded
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.getAdUnit
import com.norribex.admodule.ext.getAdUnitsCollection
import com.norribex.admodule.ext.getPlacementItem
import com.norribex.admodule.ext.visible
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.view.CemNativeAdView
import com.norribex.admodule.view.PopUpWindowNativeCollapsible

/**
 * The private constructor means the only instance is the one built by the nested holder object.
 */
class CemNativeManager private constructor() {

    companion object {
        /**
         * Log tag shared by every message this class writes.
         */
        val TAG = "CemNativeManager"

        // CTR threshold constants
        private const val DEFAULT_TARGET_CTR = 30.0
        private const val DEFAULT_TOLERANCE = 5.0

        // Close button constants
        private const val DEFAULT_CLOSE_BUTTON_SIZE = 24
        /**
         * Close-button sizes used when a placement has no sizeButtons of its own;
         * getCloseButtonSize picks the first, second or last entry by CTR band.
         */
        private val DEFAULT_SIZE_OPTIONS = listOf(32, 24, 16)

        /**
         * The lazy delegate defers building the holder's instance until this property is first
         * read, and every later read returns that same object.
         */
        val singleInstance: CemNativeManager by lazy { CemNativeManagerHolder.INSTANCE }
    }

    private object CemNativeManagerHolder {
        /**
         * Built once when the holder object is first used, which only happens through
         * singleInstance.
         */
        val INSTANCE = CemNativeManager()
    }

    // Data storage
    private val nativeAdsCache = mutableMapOf<String, CemNativeAdView?>()
    /**
     * Keyed by screen name; the stored time and loaded flag gate how often a screen may start a
     * new load.
     */
    private val adLoadStates = mutableMapOf<String, StateAdLoaded>()
    /**
     * Keyed by placement key, so every ad shown under one placement adds to the same show and
     * click counts.
     */
    private val ctrStates = mutableMapOf<String, StateAdCTR>()
    /**
     * One Handler per placement, each bound to the main Looper, so delayed reloads run on the UI
     * thread and can be cancelled per placement.
     */
    private val handlers = mutableMapOf<String, Handler>()

    // ==================== PUBLIC LOAD API ====================

    fun loadAndShowNativeByPlacement(
        context: Context,
        customNativeView: CustomNativeView,
        placementKey: String,
        nameScreen: String,
        callback: NativeAdCallback? = null,
        configManager: ConfigManager
    ) {
        // Loads the first unit of the placement that succeeds, stores it in the cache under
        // placementKey and renders it into customNativeView. Every config failure hides the view
        // and reports a reason, but when the screen's reload interval has not passed the method
        // returns without a callback and leaves the view as it was.
        if (!validateConfig(configManager)) {
            callback?.onNativeFailed("disable ads")
            customNativeView.gone()
            return
        }

        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
            ?: run {
                callback?.onNativeFailed("placement null")
                customNativeView.gone()
                return
            }

        if (!placementItem.enable) {
            callback?.onNativeFailed("enable false")
            customNativeView.gone()
            return
        }

        // Passes on the first call for a screen, because a new state starts loaded with time 0;
        // after that it needs nativeInterval milliseconds since the last successful show.
        if (!isReadyToShow(nameScreen, configManager.adManagement!!.nativeInterval)) return

        // toMutableList gives a private copy, so the waterfall can remove failed units without
        // changing the configured collection.
        val adUnits = configManager.adManagement!!
            .getAdUnitsCollection(placementItem.adsUnit)
            ?.toMutableList()
            ?: run {
                callback?.onNativeFailed("unitsId null")
                customNativeView.gone()
                return
            }

        // Made visible before loading starts so the ad can render into it; the failure paths in
        // loadAndShowNativeAd hide it again.
        customNativeView.visible()
        loadAndShowNativeAd(
            context, placementKey, adUnits,
            nameScreen, customNativeView, configManager, callback
        )
    }

    fun loadNativeManagerByPlacement(
        context: Context,
        placementKey: String,
        configManager: ConfigManager,
        callback: NativeAdCallback? = null
    ) {
        // Preloads a placement into the cache without showing anything, so showNativeByPlacement
        // or isNativeLoadedByPlacement can use the result later.
        if (!validateConfig(configManager)) {
            callback?.onNativeFailed("Load native on ad disabled")
            return
        }

        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
            ?: run {
                callback?.onNativeFailed("Load native on no ad config")
                return
            }

        if (!placementItem.enable) {
            callback?.onNativeFailed("Load native on no ad config")
            return
        }

        val adUnits = configManager.adManagement!!
            .getAdUnitsCollection(placementItem.adsUnit)
            ?.toMutableList()
            ?: run {
                callback?.onNativeFailed("adUnitItemList null")
                return
            }

        // The loaded ad is stored under placementKey, which is the first key showNativeByPlacement
        // looks up.
        loadNativeAd(context, placementKey, adUnits, object : NativeAdCallback {
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                callback?.onNativeLoaded(cemNativeAdView)
            }

            // This runs once per waterfall, after the last unit has failed.
            override fun onNativeFailed(errorCode: String?) {
                // Reports a cached backup ad as if it were loaded, so the caller may receive an ad
                // from the backup placement instead of this one.
                handleBackupFallback(placementItem, configManager, callback, errorCode)
                // Runs after the fallback report, so a fresh backup is loaded for the next time
                // this placement fails.
                scheduleBackupLoad(context, placementKey, configManager)
            }
        })
    }

    fun loadNativeManagerByUnitsInterface(
        context: Context,
        adUnit: String,
        configManager: ConfigManager,
        callback: NativeAdCallback? = null
    ) {
        // Loads by unit collection name instead of by placement and caches the result under that
        // name, which is the key backup lookups find through a placement's adsUnit.
        if (!validateConfig(configManager)) {
            callback?.onNativeFailed("Load native on ad disabled")
            return
        }

        val adUnits = configManager.adManagement!!
            .getAdUnitsCollection(adUnit)
            ?.toMutableList()
            ?: run {
                callback?.onNativeFailed("Load native on no ad config")
                return
            }

        // No backup step here; a failed waterfall reaches the caller's callback directly, or
        // nowhere when the callback is null.
        loadNativeAd(context, adUnit, adUnits, callback)
    }

    // ==================== SHOW API ====================

    fun showNativeByPlacement(
        placementKey: String,
        viewNative: CustomNativeView,
        configManager: ConfigManager
    ) {
        // Only renders an ad already in the cache; it never starts a load, so a missing ad just
        // hides the view.
        if (!configManager.isEnable) {
            viewNative.gone()
            return
        }

        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
        // Looks first under the placement key, then under the placement's unit collection name,
        // which is where unit-based loads store their ads.
        val nativeAd = getNativeAd(placementKey, placementItem?.adsUnit ?: placementKey)

        if (nativeAd != null) {
            viewNative.visible()
            nativeAd.showNative(viewNative)
        } else {
            viewNative.gone()
        }
    }

    fun showNativeByPlacementBackUp(
        placementKey: String,
        context: Context,
        viewNative: CustomNativeView,
        configManager: ConfigManager,
        callback: NativeAdCallback?
    ) {
        // Shows the backup placement's cached ad in place of this placement's own ad, then posts a
        // reload of the backup so the next call has a fresh one.
        if (!validateConfig(configManager)) {
            callback?.onNativeFailed("Ad system disabled")
            viewNative.gone()
            return
        }

        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey) ?: run {
            callback?.onNativeFailed("Placement not found")
            viewNative.gone()
            return
        }

        if (!placementItem.backupAdmob.backupEnable) {
            callback?.onNativeFailed("Backup ads disabled")
            viewNative.gone()
            return
        }

        val backupPlacement = placementItem.backupAdmob.backNativePlacement ?: run {
            callback?.onNativeFailed("No backup placement configured")
            viewNative.gone()
            return
        }

        // Finds a backup ad cached under the backup placement key, its unit collection name or its
        // own backup placement, tried in that order.
        val backNativeAd = getNativeBackUpByPlacement(backupPlacement, configManager) ?: run {
            callback?.onNativeFailed("No backup ad available")
            viewNative.gone()
            return
        }

        callback?.onNativeLoaded(backNativeAd)
        viewNative.visible()
        backNativeAd.showNative(viewNative)

        // Preload next backup native
        loadNativeDelayBackup(context, placementKey, configManager)
    }

    // ==================== LOAD AND SHOW COLLAPSIBLE LOGIC ====================

    fun loadAndShowNativeCollapsible(
        activity: Activity,
        placementKey: String,
        containerView: ViewGroup,
        nameScreen: String,
        configManager: ConfigManager,
        callback: NativeAdCallback? = null
    ) {
        // Like loadAndShowNativeByPlacement, but the loaded ad goes to the collapsible flow, which
        // picks a popup or an inline view from the placement's native type.
        if (!validateConfig(configManager)) {
            callback?.onNativeFailed("disable ads")
            containerView.gone()
            return
        }

        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
            ?: run {
                callback?.onNativeFailed("placement null")
                containerView.gone()
                return
            }

        if (!placementItem.enable) {
            callback?.onNativeFailed("placement disable")
            containerView.gone()
            return
        }

        // Unlike the config checks above, a reload that is too soon neither hides the container
        // nor calls the callback.
        if (!isReadyToShow(nameScreen, configManager.adManagement!!.nativeInterval)) {
            Log.d(TAG, "loadAndShowNativeCollapsible: not enough time reload")
            return
        }

        Log.d(TAG, "loadAndShowNativeCollapsible: enough time")

        val adUnits = configManager.adManagement!!
            .getAdUnitsCollection(placementItem.adsUnit)
            ?.toMutableList()
            ?: run {
                callback?.onNativeFailed("getListUnits disable")
                containerView.gone()
                return
            }

        // Takes the Activity because the expanded variant needs one to open a popup window.
        loadNativeAd(
            activity, placementKey, adUnits,
            createCollapsibleAdCallback(
                activity, placementKey, containerView,
                nameScreen, placementItem, configManager, callback
            )
        )
    }

    // ==================== UTILITY METHODS ====================

    fun isNativeLoadedByPlacement(placementKey: String, configManager: ConfigManager): Boolean {
        // True when an ad is cached under the placement key or the placement's unit collection
        // name, the same keys showNativeByPlacement reads.
        if (!validateConfig(configManager)) return false
        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
        return getNativeAd(placementKey, placementItem?.adsUnit ?: placementKey) != null
    }

    fun getNativeBackUpByPlacement(
        placementKey: String?,
        configManager: ConfigManager
    ): CemNativeAdView? {
        // Lookup only: returns whatever is cached and never loads.
        if (!validateConfig(configManager)) return null
        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
        // A null key or a missing placement field is passed as an empty string so the vararg
        // lookup keeps its three positions.
        return getNativeAd(
            placementKey ?: "",
            placementItem?.adsUnit ?: "",
            placementItem?.backupAdmob?.backNativePlacement ?: ""
        )
    }

    fun removeNativeLoaded(nameScreen: String) {
        // Dropping the entry resets the screen's gate: the next isReadyToShow makes a new state
        // that starts loaded with time 0, so it passes at once.
        adLoadStates.remove(nameScreen)
    }

    fun destroyNative(placementKey: String, configManager: ConfigManager) {
        // Does nothing when ads are disabled, so cached ads and pending reloads stay until the
        // config is enabled again or clearAll runs.
        if (!validateConfig(configManager)) return

        // Remove from cache and cancel any pending tasks
        val cachedAd = nativeAdsCache.remove(placementKey)
        // Pending reloads are cancelled, but the Handler stays in the map and is reused by later
        // posts.
        cancelPendingTasks(placementKey)

        // Destroy and remove the native ad
        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
        cachedAd?.destroyNative()
        // A placement's ad may be cached under both its key and its unit collection name, so both
        // entries are removed and destroyed.
        nativeAdsCache.remove(placementItem?.adsUnit)?.destroyNative()
    }

    fun clearAll() {
        // Clears the maps without calling destroyNative on the cached ads.
        adLoadStates.clear()
        nativeAdsCache.clear()
        handlers.forEach { (_, handler) ->
            handler.removeCallbacksAndMessages(null)
        }
        handlers.clear()
        ctrStates.clear()
    }

    // Getters
    fun getListNativeManager(): Map<String, StateAdLoaded> = adLoadStates
    /**
     * Returns the live mutable map typed as read-only, so callers see later changes and must not
     * hold it expecting a snapshot.
     */
    fun getListNativeData(): Map<String, CemNativeAdView?> = nativeAdsCache
    fun getListNativeCTR(): Map<String, StateAdCTR> = ctrStates

    // ==================== PRIVATE HELPER METHODS ====================

    private fun validateConfig(configManager: ConfigManager): Boolean {
        // Both conditions are needed because later code dereferences adManagement with !! after
        // this check passes.
        return configManager.adManagement != null && configManager.isEnable
    }

    private fun createNativeAd(adUnitItem: AdUnitItem?): CemNativeAdView? {
        // The network string decides which manager is built; an unknown network gives null, which
        // loadNativeAd reports as "adManager null" and loadAndShowNativeAd skips.
        if (adUnitItem == null) return null

        return when(AdNetwork.getNetwork(adUnitItem.adNetwork)){
            AdNetwork.ADMOB ->
                AdmobNativeAdManager.newInstance(adUnitItem.adUnit)
            AdNetwork.APPLOVIN ->
                ApplovinNativeAdManager.newInstance(adUnitItem.adUnit)
            AdNetwork.ADX ->
                AdxNativeAdManager.newInstance(adUnitItem.adUnit)
            else -> null
        }
    }

    private fun getNativeAd(vararg possibleKeys: String): CemNativeAdView? {
        for (key in possibleKeys) {
            // Keys are tried in the order given, and the first non-null cached ad wins.
            nativeAdsCache[key]?.let { return it }
        }
        return null
    }

    private fun loadNativeAd(
        context: Context,
        placementKey: String,
        units: MutableList<AdUnitItem>,
        callback: NativeAdCallback?
    ) {
        // A failed waterfall reports through callback once: the last unit's error, or "adUnit
        // null" when no unit is given.
        val adUnitItem = units.getAdUnit() ?: return callback?.onNativeFailed("adUnit null") ?: Unit
        // A unit whose network has no manager ends the whole waterfall here, without trying the
        // remaining units.
        val adManager = createNativeAd(adUnitItem) ?: return callback?.onNativeFailed("adManager null") ?: Unit

        adManager.loadNative(context, object : NativeAdCallback {
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                // A newer load replaces the cached ad for this key without destroying the old one.
                nativeAdsCache[placementKey] = cemNativeAdView
                callback?.onNativeLoaded(cemNativeAdView)
            }

            override fun onNativeFailed(errorCode: String?) {
                // Removes by identity of the item picked this round, then recurses on the
                // shrinking list; with units [A, B], A failing leaves [B], and B failing leaves an
                // empty list and reports B's error.
                units.remove(adUnitItem)
                if (units.isEmpty()) callback?.onNativeFailed(errorCode)
                else loadNativeAd(context, placementKey, units, callback)
            }
        })
    }

    private fun loadAndShowNativeAd(
        context: Context,
        placementKey: String,
        units: MutableList<AdUnitItem>,
        screenName: String,
        nativeAdView: CustomNativeView,
        configManager: ConfigManager,
        callback: NativeAdCallback? = null
    ) {
        // An empty list is the end of the waterfall: the screen is marked not loaded, and the
        // backup placement is tried instead.
        val adUnitItem = units.getAdUnit() ?: return run {
            // Setting isLoaded false means isReadyToShow stays false for this screen until a later
            // success, removeNativeLoaded or clearAll.
            updateLoadState(screenName, false)
            showBackupNative(context, placementKey, nativeAdView, configManager, callback)
        }

        // Unlike loadNativeAd, a unit with an unknown network is dropped and the next unit is
        // tried.
        val adManager = createNativeAd(adUnitItem) ?: return run {
            units.remove(adUnitItem)
            loadAndShowNativeAd(context, placementKey, units, screenName, nativeAdView, configManager, callback)
        }

        adManager.loadNative(context, object : NativeAdCallback {
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                nativeAdsCache[placementKey] = cemNativeAdView
                // Rendering happens before the state update and callback, so the callback sees an
                // ad already in the view.
                cemNativeAdView.showNative(nativeAdView)
                // Records the success time, which starts the nativeInterval wait before this
                // screen may load again.
                updateLoadState(screenName, true)
                callback?.onNativeLoaded(cemNativeAdView)
            }

            override fun onNativeFailed(errorCode: String?) {
                units.remove(adUnitItem)
                loadAndShowNativeAd(context, placementKey, units, screenName, nativeAdView, configManager, callback)
            }
        })
    }

    // ==================== BACKUP METHODS ====================

    private fun showBackupNative(
        context: Context,
        placementKey: String,
        viewNative: CustomNativeView,
        configManager: ConfigManager,
        callback: NativeAdCallback?
    ) {
        // Shows the same backup flow as showNativeByPlacementBackUp, reached when a load-and-show
        // waterfall runs out of units.
        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey) ?: run {
            callback?.onNativeFailed("Placement not found")
            viewNative.gone()
            return
        }

        if (!placementItem.backupAdmob.backupEnable) {
            callback?.onNativeFailed("Backup ads disabled")
            viewNative.gone()
            return
        }

        val backupPlacement = placementItem.backupAdmob.backNativePlacement ?: run {
            callback?.onNativeFailed("No backup placement configured")
            viewNative.gone()
            return
        }

        val backNativeAd = getNativeBackUpByPlacement(backupPlacement, configManager) ?: run {
            callback?.onNativeFailed("No backup ad available")
            viewNative.gone()
            return
        }

        callback?.onNativeLoaded(backNativeAd)
        viewNative.visible()
        backNativeAd.showNative(viewNative)

        // Runs only after a backup ad was shown; every failure above returns before any reload is
        // posted.
        loadNativeDelayBackup(context, placementKey, configManager)
    }

    private fun loadNativeDelayBackup(context: Context, placementKey: String, configManager: ConfigManager) {
        // A missing placement or disabled backup posts nothing.
        val placementItem = configManager.adManagement!!.getPlacementItem(placementKey)
            ?: return

        if (!placementItem.backupAdmob.backupEnable) return

        // The backup placement is looked up when the task runs rather than when it is posted, so
        // config changes made during the delay are used.
        getOrCreateHandler(placementKey).postDelayed({
            // The reload is by the backup's unit collection name, so the new ad lands under the
            // key getNativeBackUpByPlacement checks second.
            placementItem.backupAdmob.backNativePlacement?.let { nativePlacement ->
                configManager.adManagement!!
                    .getPlacementItem(nativePlacement)
                    ?.takeIf { it.enable }
                    ?.adsUnit?.let { adUnit ->
                        loadNativeManagerByUnitsInterface(context, adUnit, configManager)
                    }
            }
        }, placementItem.backupAdmob.timeReload * 1000L)
    }

    private fun handleBackupFallback(
        placementItem: PlacementItem,
        configManager: ConfigManager,
        callback: NativeAdCallback?,
        errorCode: String?
    ) {
        // Only one callback method runs: onNativeLoaded when a backup is cached, otherwise
        // onNativeFailed with the waterfall's last error.
        if (placementItem.backupAdmob.backupEnable) {
            getNativeBackUpByPlacement(placementItem.backupAdmob.backNativePlacement, configManager)
                ?.let { callback?.onNativeLoaded(it) }
                ?: callback?.onNativeFailed(errorCode)
        } else {
            callback?.onNativeFailed(errorCode)
        }
    }

    private fun scheduleBackupLoad(context: Context, placementKey: String, configManager: ConfigManager) {
        // Uses safe calls instead of !!, so a null adManagement skips the reload quietly.
        val placementItem = configManager.adManagement?.getPlacementItem(placementKey) ?: return
        if (!placementItem.backupAdmob.backupEnable) return

        // The backup placement is resolved before posting, so a disabled or missing backup posts
        // nothing at all.
        placementItem.backupAdmob.backNativePlacement?.let { backupPlacement ->
            configManager.adManagement?.getPlacementItem(backupPlacement)
                ?.takeIf { it.enable }
                ?.adsUnit?.let { adUnit ->
                    getOrCreateHandler(placementKey).postDelayed({
                        // Runs without a callback, so the result is only visible through the
                        // cache.
                        loadNativeManagerByUnitsInterface(context, adUnit, configManager)
                    }, placementItem.backupAdmob.timeReload * 1000L)
                }
        }
    }

    // ==================== COLLAPSIBLE METHODS ====================

    private fun createCollapsibleAdCallback(
        activity: Activity,
        placementKey: String,
        containerView: ViewGroup,
        screenName: String,
        placementItem: PlacementItem,
        configManager: ConfigManager,
        originalCallback: NativeAdCallback?
    ): NativeAdCallback {
        // Wraps the caller's callback so the collapsible view is shown and the screen's load time
        // recorded before the caller hears of the load.
        return object : NativeAdCallback {
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                // The timestamp is set before showing, so the reload interval counts from the
                // moment the ad was received.
                updateLoadState(screenName, true)
                showCollapsibleNativeAd(
                    activity, placementKey, cemNativeAdView,
                    containerView, configManager, placementItem
                )
                originalCallback?.onNativeLoaded(cemNativeAdView)
            }

            override fun onNativeFailed(errorCode: String?) {
                // A failed waterfall falls through to the backup placement's cached ad, shown in
                // the same collapsible way.
                handleCollapsibleFallback(
                    activity, placementKey, containerView, screenName,
                    placementItem, configManager, originalCallback, errorCode
                )
            }
        }
    }

    private fun showCollapsibleNativeAd(
        activity: Activity,
        placementKey: String,
        cemNativeAdView: CemNativeAdView,
        containerView: ViewGroup,
        configManager: ConfigManager,
        placementItem: PlacementItem
    ) {
        // The size is worked out before any show is counted, so the current show does not change
        // its own button size.
        val sizeClose = getCloseButtonSize(placementKey, configManager, cemNativeAdView)

        // Only the COLLAPSIBLE native type opens the popup; any other type is shown inline in the
        // container.
        if (placementItem.nativeConfig.nativeType == NativeType.COLLAPSIBLE.nativeType) {
            showExpandedCollapsibleAd(
                activity, placementKey, cemNativeAdView,
                containerView, placementItem, sizeClose
            )
        } else {
            showNormalCollapsibleAd(
                placementKey, cemNativeAdView,
                containerView, placementItem, sizeClose
            )
        }
    }

    private fun showExpandedCollapsibleAd(
        activity: Activity,
        placementKey: String,
        cemNativeAdView: CemNativeAdView,
        containerView: ViewGroup,
        placementItem: PlacementItem,
        sizeClose: Int
    ) {
        // The popup shows the ad expanded, while the container underneath gets a small template
        // that receives the ad after the popup is dismissed.
        PopUpWindowNativeCollapsible(activity, containerView).apply {
            setPlacementItem(placementItem)
            setButtonSizeDismiss(sizeClose)
            // Counted as a show as soon as the popup is built, before the ad has rendered.
            updateCTR(placementKey, false)

            // Any dismissal, by click, show failure or the close button, renders the ad again into
            // the small view in the container.
            setOnDismissListener {
                cleanup()
                showCollapsedAdView(containerView, cemNativeAdView)
            }

            // If the popup has no custom view, nothing is rendered but the popup still opens.
            customNativeView?.let { view ->
                cemNativeAdView.showNative(view, object : NativeAdShowCallback {
                    override fun onNativeClick() {
                        Log.d(TAG, "onNativeClick: ")
                        // Sets a shared flag that other code can read to tell that a click closed
                        // the collapsible popup.
                        CallbackHolder.nativeCollapsibleClick = true
                        updateCTR(placementKey, true)
                        // A click closes the expanded ad, which through the dismiss listener moves
                        // the ad into the small view.
                        dismiss()
                    }

                    override fun onNativeFailed(message: String?) {
                        dismiss()
                        Log.d(TAG, "onNativeFailed: $message")
                    }
                })
            }

            // The popup is shown before the container is rebuilt, and setupCollapsedAdView must
            // run so the dismiss listener finds a CustomNativeView as the container's first child.
            showPopupWindow()
            setupCollapsedAdView(containerView, placementItem)
        }
    }

    private fun showNormalCollapsibleAd(
        placementKey: String,
        cemNativeAdView: CemNativeAdView,
        containerView: ViewGroup,
        placementItem: PlacementItem,
        sizeClose: Int
    ) {
        // Each inline show counts once toward the placement's CTR, like the popup path.
        updateCTR(placementKey, false)

        // Any earlier view in the container is removed so only this ad's view is shown.
        containerView.removeAllViews()
        val customNativeView = CustomNativeView(containerView.context).apply {
            this.templateType = R.layout.native_view_banner_medium
            this.sizeButtonDismiss = sizeClose
            this.placementItem = placementItem
        }
        containerView.addView(customNativeView)

        cemNativeAdView.showNative(customNativeView, object : NativeAdShowCallback {
            override fun onNativeClick() {
                Log.d(TAG, "showNormalCollapsibleAd: $placementKey")
                updateCTR(placementKey, true)
                // After a click, the close button is set to 40, larger than any default size
                // option.
                customNativeView.sizeButtonDismiss = 40
            }

            // A render failure empties and hides the container, so no blank template stays on
            // screen.
            override fun onNativeFailed(message: String?) {
                containerView.removeAllViews()
                containerView.gone()
                Log.d(TAG, "onNativeFailed: $message")
            }
        })

        // Closing swaps the medium template for the small one and renders the same ad again,
        // collapsing it without a new load.
        customNativeView.dismissClick = {
            customNativeView.templateType = R.layout.native_view_banner_small
            cemNativeAdView.showNative(customNativeView)
        }
    }

    private fun setupCollapsedAdView(containerView: ViewGroup, placementItem: PlacementItem) {
        // Replaces the container's content with an empty small template that waits for the ad
        // until the popup is dismissed.
        containerView.removeAllViews()
        val customNativeView = CustomNativeView(containerView.context).apply {
            this.templateType = R.layout.native_view_banner_small
        }
        containerView.addView(customNativeView)
        customNativeView.placementItem = placementItem
    }

    /**
     * Finds its target by position, so it does nothing if the container's first child has been
     * replaced by another view type.
     */
    private fun showCollapsedAdView(
        containerView: ViewGroup,
        cemNativeAdView: CemNativeAdView
    ) {
        (containerView.getChildAt(0) as? CustomNativeView)?.let { customNativeView ->
            cemNativeAdView.showNative(customNativeView)
        }
    }

    private fun handleCollapsibleFallback(
        activity: Activity,
        placementKey: String,
        containerView: ViewGroup,
        screenName: String,
        placementItem: PlacementItem,
        configManager: ConfigManager,
        originalCallback: NativeAdCallback?,
        errorCode: String?
    ) {
        if (placementItem.backupAdmob.backupEnable) {
            // With no backup placement configured, the placement's own key is used, so its own
            // cached ad can be shown again.
            val backupKey = placementItem.backupAdmob.backNativePlacement ?: placementKey
            val backupAd = getNativeBackUpByPlacement(backupKey, configManager)

            if (backupAd != null) {
                updateLoadState(screenName, true)
                // The backup key is passed as the placement key, so shows and clicks of the backup
                // ad count toward the backup's CTR, not this placement's.
                showCollapsibleNativeAd(
                    activity, backupKey, backupAd,
                    containerView, configManager, placementItem
                )
                originalCallback?.onNativeLoaded(backupAd)
            } else {
                // With no backup ad, the screen is marked not loaded, which blocks further loads
                // for it until its state is reset.
                updateLoadState(screenName, false)
                containerView.gone()
                originalCallback?.onNativeFailed(errorCode)
            }

            // A backup reload is posted whether or not a backup ad was found, so a later failure
            // may find one cached.
            loadNativeDelayBackup(activity, placementKey, configManager)
        } else {
            // With backup disabled, the screen's load state is left as it was.
            originalCallback?.onNativeFailed(errorCode)
            containerView.gone()
        }
    }

    // ==================== CTR CALCULATION METHODS ====================

    fun getCloseButtonSize(
        placementKey: String,
        configManager: ConfigManager,
        cemNativeAdView: CemNativeAdView
    ): Int {
        // Returns the default size for an unknown placement before any CTR state is created.
        val placementItem = configManager.adManagement.getPlacementItem(placementKey)
            ?: return DEFAULT_CLOSE_BUTTON_SIZE

        if (cemNativeAdView.mediationType == MediationType.FAN) {
            // Ads whose mediation type is FAN always get the middle configured size, or the
            // default when fewer than two sizes exist.
            return placementItem.nativeConfig.sizeButtons?.getOrNull(1) ?: DEFAULT_CLOSE_BUTTON_SIZE
        }

        // Reading the size creates a zero CTR state for the placement if none exists yet.
        val state = ctrStates.getOrPut(placementKey) { StateAdCTR(0, 0) }
        val currentCTR = state.getCTR()
        val targetCTR = placementItem.ctrConfig.ctrAdmob
        val tolerance = placementItem.ctrConfig.calculatePercentage()
        val sizeOptions = placementItem.nativeConfig.sizeButtons ?: DEFAULT_SIZE_OPTIONS

        // With target 30, tolerance 5 and sizes [32, 24, 16]: CTR 20 is below 25 and gives 32, CTR
        // 40 is above 35 and gives 16, and CTR 30 gives 24; a low CTR gets the first size and a
        // high CTR the last.
        return when {
            currentCTR < targetCTR - tolerance -> sizeOptions.firstOrNull() ?: DEFAULT_CLOSE_BUTTON_SIZE
            currentCTR > targetCTR + tolerance -> sizeOptions.lastOrNull() ?: DEFAULT_CLOSE_BUTTON_SIZE
            else -> sizeOptions.getOrNull(1) ?: DEFAULT_CLOSE_BUTTON_SIZE
        }
    }

    fun updateCTR(placementKey: String, isClick: Boolean) {
        // Each call adds one to either the show count or the click count, which the CTR in
        // getCloseButtonSize is computed from.
        val state = ctrStates.getOrPut(placementKey) { StateAdCTR(0, 0) }

        if (isClick) {
            state.clickNumber++
        } else {
            state.showNumber++
        }
        Log.d(TAG, "Updated CTR for $placementKey - Shows: ${state.showNumber}, Clicks: ${state.clickNumber}")
    }

    // ==================== STATE MANAGEMENT ====================

    private fun getOrCreateState(screenName: String): StateAdLoaded {
        // A new screen starts loaded with time 0, which lets its first isReadyToShow pass at once.
        return adLoadStates.getOrPut(screenName) {
            StateAdLoaded(0L, true, true)
        }
    }

    private fun isReadyToShow(screenName: String, reloadTime: Long): Boolean {
        val state = getOrCreateState(screenName)
        // Example: loaded at 10000 ms with reloadTime 30000, a call at 40000 ms gives 30000 >=
        // 30000 and returns true; at 39999 ms it returns false.
        return if (state.isLoaded && System.currentTimeMillis() - state.timeLoaded >= reloadTime) {
            true
        } else {
            false
        }
    }

    private fun updateLoadState(screenName: String, isLoaded: Boolean) {
        getOrCreateState(screenName).apply {
            this.isLoaded = isLoaded
            // A failure also sets the time to 0, but with isLoaded false isReadyToShow still
            // returns false.
            this.timeLoaded = if (isLoaded) System.currentTimeMillis() else 0L
        }
    }

    // ==================== HANDLER MANAGEMENT ====================

    private fun getOrCreateHandler(placementKey: String): Handler {
        // Created on the main Looper the first time a placement posts a delayed task, and reused
        // after that.
        return handlers.getOrPut(placementKey) { Handler(Looper.getMainLooper()) }
    }

    private fun cancelPendingTasks(placementKey: String) {
        // Passing null removes every pending callback and message on this placement's Handler, not
        // just one task.
        handlers[placementKey]?.removeCallbacksAndMessages(null)
    }
}
