/*
 * Counts started activities through the application's lifecycle callbacks to detect a return to
 * the foreground. On such a return it shows the AdMob app-open ad of the "open_ads" placement, or
 * starts loading one if none is ready. initAppOpenManager must run first; until then loadAd and
 * the block and enable switches do nothing. Every shown or failed ad triggers loadAd, so an ad can
 * be ready for the next return. Flags in CallbackHolder let the native screens suppress a show.
 */
package com.norribex.admodule.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.norribex.admodule.ads.admob.AdmobAppOpenAdManager
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.firstAdmobUnit
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.inter.OpenLoadCallback
import com.norribex.admodule.view.CemOpenAd
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity

/**
 * Shows the app-open ad of placement "open_ads" when the app comes back to the foreground, that
 * is when an activity starts while none was started.
 */
object CemAppOpenManager : Application.ActivityLifecycleCallbacks {
    private const val TAG = "CemAppOpenManager"
    private const val OPEN_PLACEMENT = "open_ads"

    /**
     * Kept so that a later init can unregister from this application.
     */
    private var application: Application? = null
    /**
     * Null until initAppOpenManager; while it is null, blockOpenAds, enableOpenAds and loadAd do
     * nothing.
     */
    private var openAdManager: AdmobAppOpenAdManager? = null
    /**
     * Started activities not yet stopped; a start that finds 0 is a return to the foreground.
     */
    private var startedActivities = 0

    /**
     * Watches the activities of application; called again, it moves to the new application.
     */
    fun initAppOpenManager(application: Application) {
        // Unregistering first keeps a second call from counting each activity twice.
        this.application?.unregisterActivityLifecycleCallbacks(this)
        this.application = application
        // Reset because the new application's activities are counted from scratch.
        startedActivities = 0
        openAdManager = AdmobAppOpenAdManager.getInstance(application).apply {
            // The module's own full-screen ads never get an app-open ad over them.
            setIgnoreActivities(
                listOf(NativeShowFakeActivity::class.java.simpleName, NativeShowOpenFakeActivity::class.java.simpleName)
            )
        }
        application.registerActivityLifecycleCallbacks(this)
    }

    fun blockOpenAds() {
        openAdManager?.blockOpenAds()
    }

    fun enableOpenAds() {
        openAdManager?.enableOpenAds()
    }

    /**
     * Loads the first AdMob unit of the placement, when ads and the placement are on.
     */
    fun loadAd() {
        val manager = openAdManager ?: return
        // Null when ads or the placement are off, so no request is made.
        val unit = ConfigManager.singleInstance.firstAdmobUnit(OPEN_PLACEMENT) ?: return
        // The load results are only logged; the loaded ad is reached later through isOpenAdsLoaded
        // and show on the manager.
        manager.load(unit.adUnit, object : OpenLoadCallback {
            override fun onAdLoaded(ad: CemOpenAd) {
                Log.d(TAG, "onAdLoaded: ${unit.adUnit}")
            }

            override fun onAdFailedToLoaded(error: Exception) {
                Log.d(TAG, "onAdFailedToLoaded: ${error.message}")
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        // Only a start that finds the count at 0 goes on. If A starts (0 to 1), an ad may show; if
        // B then starts (1 to 2), it returns. Once every activity has stopped, the count is back
        // at 0.
        if (startedActivities++ > 0) return
        // Without init no ad shows, though the start is still counted.
        val manager = openAdManager ?: return
        // No app-open ad over the full-screen native dialog, nor on the return from a click on a
        // collapsible native.
        if (CallbackHolder.nativeFull) return
        if (CallbackHolder.nativeCollapsibleClick) {
            // The flag is one-shot: clearing it lets the following return show an ad again.
            CallbackHolder.nativeCollapsibleClick = false
            return
        }
        // With no ad ready, this return only starts a load for the next one.
        if (!manager.isOpenAdsLoaded()) {
            loadAd()
            return
        }
        manager.show(activity, false, object : InterstitialShowCallback {
            override fun onAdShowedCallback(network: AdNetwork) {}

            override fun onAdFailedToShowCallback(error: String) = loadAd()

            override fun onDismissCallback(network: AdNetwork) = loadAd()
        })
    }

    override fun onActivityStopped(activity: Activity) {
        // Guarded so the count never goes below 0, for example for an activity that started before
        // registration.
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
