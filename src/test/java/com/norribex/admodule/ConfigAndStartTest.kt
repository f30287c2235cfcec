/*
 * Tests the ad module's start-up: where the ads config comes from, consent followed by SDK start
 * and preloading, event and screen logging, and the key-value store. Every test begins from
 * AdTestSupport.reset(). The tests run on a plain Application, so no app class of its own sets the
 * module up beforehand. Most tests enter through fetchConfig, either with a remote JSON or without
 * one.
 */
package com.norribex.admodule

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.StandInAds
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norribex.admodule.AdTestSupport.INTER_UNIT
import com.norribex.admodule.AdTestSupport.OPEN_UNIT
import com.norribex.admodule.AdTestSupport.adManager
import com.norribex.admodule.AdTestSupport.admob
import com.norribex.admodule.AdTestSupport.app
import com.norribex.admodule.AdTestSupport.config
import com.norribex.admodule.AdTestSupport.fetchConfig
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.data.Configuration
import com.norribex.admodule.manager.CemAppOpenManager
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.admodule.manager.GoogleConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigAndStartTest {
    @Before
    fun setUp() = AdTestSupport.reset()

    @Test
    fun `fetchConfig emits true once offline, the bundled asset drives the placements, VIP turns ads off`() {
        // With no remote value, the flow emits a single true and the config is read from the
        // bundled asset.
        assertEquals(listOf(true), fetchConfig())
        for (key in listOf("open_ads", "inter_splash", "native_media", "native_home_collap", "reward_ads", "open_native")) {
            // The key doubles as the failure message, naming the placement that is missing or
            // disabled.
            assertEquals(key, true, adManager.getPlacementItem(key)?.enable)
        }
        assertTrue(ConfigManager.singleInstance.isEnable)
        DataSaveManager.singleInstance.setIsVip(true)
        // VIP turns ads off even though the config is enabled.
        assertFalse(ConfigManager.singleInstance.isEnable)
    }

    @Test
    fun `the config comes from the remote value, else the cached one, else the asset`() {
        // The remote config holds only the only_remote placement, and inter_splash from the asset
        // is gone, so a remote config replaces the asset rather than merging with it.
        fetchConfig(config(""""g":${admob("remote-unit")}""", """"only_remote":{"enable":true,"adsUnit":"g"}"""))
        assertNotNull(adManager.getPlacementItem("only_remote"))
        assertNull(adManager.getPlacementItem("inter_splash"))

        FirebaseRemoteConfig.serverValues.clear()
        // With the remote value gone, the config cached by the earlier fetch is used.
        fetchConfig()
        assertNotNull(adManager.getPlacementItem("only_remote"))

        DataSaveManager.singleInstance.clearData()
        // Once the cache is cleared as well, the bundled asset is used again.
        fetchConfig()
        assertNull(adManager.getPlacementItem("only_remote"))
        assertNotNull(adManager.getPlacementItem("inter_splash"))
    }

    @Test
    fun `consent is gathered, then the SDKs start and the app-open ad and interstitials are preloaded`() {
        fetchConfig()
        val activity = AdTestSupport.activity()
        val consent = GoogleConsentManager.getInstance()
        // Starts as a non-null value, so the assertNull below proves the callback ran and passed
        // null.
        var formError: FormError? = FormError(-1, "not called")
        consent.gatherConsentDebugWithGeography(activity, "HASH", adManager.getAdManager?.adConfig?.appId) {
            formError = it
        }
        assertNull(formError)
        // Once consent is gathered, ads may be requested.
        assertTrue(consent.isRequestAds)

        adManager.initializeAds(Configuration(testDeviceId = listOf("DEVICE")))
        // The test device id reaches the SDK's request configuration.
        assertEquals(listOf("DEVICE"), MobileAds.getRequestConfiguration().testDeviceIds)
        CemAppOpenManager.initAppOpenManager(app)
        adManager.preloadManagerAdUnits()
        // StandInAds.requests records each load in order: the app-open unit once, then INTER_UNIT
        // six times.
        assertEquals(listOf(OPEN_UNIT) + List(6) { INTER_UNIT }, StandInAds.requests)
    }

    @Test
    fun `events and screens are logged with names Firebase accepts, flags read false when unset`() {
        LogEventManager.logEventScreenView(app, "Intro Activity")
        // The 41-character event name is cut to 40, the length Firebase accepts, and the space in
        // "RANK NAME" becomes an underscore.
        LogEventManager.logEventAndParams(app, "Custom_filter_need_show_play_click_record", mapOf("RANK NAME" to "a", "CONTENT" to null))
        // A null context drops the event, so only two are recorded.
        LogEventManager.logEventAndParams(null, "dropped")
        val (screen, event) = FirebaseAnalytics.events
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, screen.name)
        assertEquals("Intro Activity", screen.params.getString(FirebaseAnalytics.Param.SCREEN_NAME))
        assertEquals("Custom_filter_need_show_play_click_recor", event.name)
        assertEquals("a", event.params.getString("RANK_NAME"))
        assertEquals(2, FirebaseAnalytics.events.size)

        fetchConfig()
        // A flag that was never set reads false.
        assertFalse(FirebaseRemoteManager.getBoolean("isShowIntro"))
        // A new server value only takes effect after the next fetch.
        FirebaseRemoteConfig.serverValues["isShowIntro"] = "true"
        fetchConfig()
        assertTrue(FirebaseRemoteManager.getBoolean("isShowIntro"))
    }

    @Test
    fun `DataSaveManager keeps values`() {
        val dataSave = DataSaveManager.singleInstance
        dataSave.setString("MUSIC", "song")
        dataSave.setBoolean("KEY_IS_FIRST_LAUNCH", true)
        assertEquals("song", dataSave.getString("MUSIC"))
        assertTrue(dataSave.getBoolean("KEY_IS_FIRST_LAUNCH"))
        // A key that was never set reads false.
        assertFalse(dataSave.getBoolean("TUTORIAL"))
    }
}
