/*
 * Returns the ad module to a fixed starting state and offers helpers to build configs and drive
 * the module. reset() clears the recorded ads, purchases, remote values, analytics events and
 * revenue logs, and empties the stored data. It then reaches private fields of the process-wide
 * managers by reflection to drop what earlier tests loaded, and binds the managers to the current
 * application again. fetchConfig collects every value the config fetch emits, config and admob
 * compose the JSON it reads, and idle advances the main looper's clock so delayed work runs.
 */
package com.norribex.admodule

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.StandInBilling
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.StandInAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.ads.admob.AdmobAppOpenAdManager
import com.norribex.admodule.manager.AppFlyersLogManager
import com.norribex.admodule.manager.CemAppOpenManager
import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.CemNativeManager
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.admodule.view.CemNativeAdView
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Start state of the module's tests: no ad fails, nothing bought, no remote value, an empty store,
 * and the module started as CemApplication and IntroActivity start it.
 */
object AdTestSupport {
    /**
     * The remote-config key the ads config is read under; fetchConfig stores a given JSON there.
     */
    const val REMOTE_KEY = "and_keys_ads_v2"
    const val NATIVE_UNIT = "ca-app-pub-3940256099942544/2247696110"
    const val INTER_UNIT = "ca-app-pub-3940256099942544/1033173712"
    const val OPEN_UNIT = "ca-app-pub-3940256099942544/9257395921"

    /**
     * Getters, so each use reads the current application and the manager instance of that moment
     * rather than values captured once.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()
    val adManager: CemAdManager get() = CemAdManager.getInstance()

    /** A started screen for the module to show its ads over. */
    fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun reset() {
        StandInAds.reset()
        StandInBilling.reset()
        FirebaseRemoteConfig.serverValues.clear()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        FirebaseAnalytics.events.clear()
        AppsFlyerLib.adRevenues.clear()
        // initMMKV comes first so the store exists when clearData empties it.
        DataSaveManager.singleInstance.initMMKV(app)
        DataSaveManager.singleInstance.clearData()
        CemNativeManager.singleInstance.clearAll()
        // The managers live as long as the process: what an earlier test left (a config, an
        // interstitial or app-open ad loaded or showing) is dropped, and the app-open manager the
        // app set up is made anew.
        field(ConfigManager::class.java, "_adManagement").set(ConfigManager.singleInstance, null)
        (field(CemAdManager::class.java, "interstitialAds").get(adManager) as MutableMap<*, *>).clear()
        field(CemAdManager::class.java, "isShowingInterstitialAd").setBoolean(adManager, false)
        field(AdmobAppOpenAdManager::class.java, "instance").set(null, null)
        // Only rebuilt when an earlier test set it up with this application. If it was never
        // started, it stays unset.
        if (field(CemAppOpenManager::class.java, "application").get(null) === app) CemAppOpenManager.initAppOpenManager(app)
        adManager.initContextAdManager(app)
        AppFlyersLogManager.initRevenue(app)
        CallbackHolder.nativeFull = false
        CallbackHolder.nativeCollapsibleClick = false
        CallbackHolder.listener = null
    }

    /**
     * Looks the field up on exactly that class, not its parents, and opens it to reflection. A
     * missing name throws NoSuchFieldException.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /** Fetches the config as the splash does; json, if given, is the remote value. */
    fun fetchConfig(json: String? = null): List<Boolean> {
        json?.let { FirebaseRemoteConfig.serverValues[REMOTE_KEY] = it }
        // runBlocking collects the whole flow, so every emitted value is returned and the fetch
        // has finished by the time this returns.
        return runBlocking { adManager.fetchConfig(REMOTE_KEY, "ads_config.json").toList() }
    }

    /**
     * Failures are ignored; only a loaded view reaches onLoaded.
     */
    fun nativeCallback(onLoaded: (CemNativeAdView) -> Unit) = object : NativeAdCallback {
        override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) = onLoaded(cemNativeAdView)

        override fun onNativeFailed(errorCode: String?) {}
    }

    /** A config with the given ad-unit groups and placements (JSON object bodies). */
    fun config(units: String, placements: String, nativeInterval: Long = 30_000, openInterval: Long = 10_000) =
        """{"enable":true,"nativeInterval":$nativeInterval,"openInterval":$openInterval,
           "adUnitList":{$units},"placementList":{$placements}}"""

    /**
     * admob("a", "b") gives
     * [{"adNetwork":"admob","adUnit":"a"},{"adNetwork":"admob","adUnit":"b"}].
     */
    fun admob(vararg units: String) = units.joinToString(",", "[", "]") { """{"adNetwork":"admob","adUnit":"$it"}""" }

    /** Runs the main looper for 10 s of its clock: posted and delayed tasks, countdowns included. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
}
