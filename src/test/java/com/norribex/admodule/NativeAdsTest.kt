/*
 * Robolectric tests of native ads through adManager: filling a CustomNativeView and reporting its
 * revenue to AppsFlyer, handing a loaded native to a callback, the collapsible popup, reloads per
 * screen key, the unit waterfall with a backup placement, and the close-button size. Units added
 * to StandInAds.failingUnits fail, and StandInAds.requests lists each requested unit in order, so
 * the tests count reloads and read the waterfall's path from it. config() builds the remote config
 * from unit and placement JSON fragments.
 */
package com.norribex.admodule

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.appsflyer.AFInAppEventParameterName.AD_REVENUE_AD_TYPE
import com.appsflyer.AFInAppEventParameterName.AD_REVENUE_PLACEMENT_ID
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.StandInAds
import com.norribex.admodule.AdTestSupport.NATIVE_UNIT
import com.norribex.admodule.AdTestSupport.adManager
import com.norribex.admodule.AdTestSupport.admob
import com.norribex.admodule.AdTestSupport.app
import com.norribex.admodule.AdTestSupport.config
import com.norribex.admodule.AdTestSupport.fetchConfig
import com.norribex.admodule.AdTestSupport.idle
import com.norribex.admodule.AdTestSupport.nativeCallback
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.view.CemNativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    @Before
    fun setUp() = AdTestSupport.reset()

    /**
     * Each call makes a fresh view on an AppCompat light theme, the same theme the collapsible
     * tests set on their activity.
     */
    private fun nativeView() =
        CustomNativeView(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))

    @Test
    fun `a native fills its CustomNativeView and pays, a loaded one is handed over, destroyNative releases it`() {
        fetchConfig()
        val view = nativeView()
        adManager.loadAndShowNativeByPlacement(view, "native_media", "PlayFilter")
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Test ad", view.primaryView?.text)
        assertEquals("Open", view.callToActionView?.text)
        // single() demands exactly one revenue event for this one show, so none or two fail the
        // test.
        val revenue = AppsFlyerLib.adRevenues.single()
        assertEquals("native", revenue[AD_REVENUE_AD_TYPE])
        assertEquals(NATIVE_UNIT, revenue[AD_REVENUE_PLACEMENT_ID])

        var loaded: CemNativeAdView? = null
        adManager.loadNativeByPlacementInterface("native_onboard1", nativeCallback { loaded = it })
        idle()
        assertTrue(loaded!!.isLoaded())
        // Destroying the placement releases the very ad that was handed to the callback, and that
        // ad then reports not loaded.
        adManager.destroyNative("native_onboard1")
        assertFalse(loaded!!.isLoaded())
    }

    @Test
    fun `a collapsible native opens expanded in a popup and collapses into the container`() {
        fetchConfig()
        val activity = AdTestSupport.activity()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val container = FrameLayout(activity)
        activity.setContentView(container)
        adManager.loadAndShowNativeMangerCollapsible(activity, "native_home_collap", container, "Main")
        idle()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val small = container.getChildAt(0) as CustomNativeView
        assertEquals(R.layout.native_view_banner_small, small.templateType)
        val medium = popup.contentView.requireViewById<CustomNativeView>(R.id.nativeViewMedium)
        assertEquals("Test ad", medium.primaryView?.text)

        // Dismissing the popup's medium view closes the popup and leaves the small view in the
        // container showing the same headline.
        medium.requireViewById<View>(R.id.imvDismiss).performClick()
        idle()
        assertFalse(popup.isShowing)
        assertEquals("Test ad", small.primaryView?.text)
    }

    @Test
    fun `a screen reloads its native only after the interval, or once its state is removed`() {
        fetchConfig()
        val view = nativeView()
        repeat(2) {
            adManager.loadAndShowNativeByPlacement(view, "native_media", "More")
            idle()
        }
        adManager.loadAndShowNativeByPlacement(view, "native_media", "Preview")
        idle()
        // Trace: the two "More" calls make one request, because the second reuses the ad within
        // the interval, and "Preview", another screen key, makes the second request. The same view
        // serves every call, so the key, not the view, decides whether to reload.
        assertEquals(2, StandInAds.requests.size)
        adManager.removeNativeLoaded("More")
        // With its state removed, "More" requests again, which makes three.
        adManager.loadAndShowNativeByPlacement(view, "native_media", "More")
        idle()
        assertEquals(3, StandInAds.requests.size)

        // With nativeInterval 0 the interval is already over, so "More" requests a fourth time
        // without any removal.
        fetchConfig(config(""""n":${admob("u")}""", """"native_media":{"enable":true,"adsUnit":"n"}""", nativeInterval = 0))
        adManager.loadAndShowNativeByPlacement(view, "native_media", "More")
        idle()
        assertEquals(4, StandInAds.requests.size)
    }

    @Test
    fun `the waterfall tries the units in order, then shows the backup placement's ad`() {
        fetchConfig(config(""""main":${admob("u1", "u2", "u3")},"backup":${admob("b1")}""",
            """"native_media":{"enable":true,"adsUnit":"main",
                 "backupAdmob":{"backupEnable":true,"backNativePlacement":"native_backup"}},
               "native_backup":{"enable":true,"adsUnit":"backup"}"""))
        StandInAds.failingUnits += "u1"
        val view = nativeView()
        adManager.loadAndShowNativeByPlacement(view, "native_media", "A")
        idle()
        // u1 fails, so the waterfall moves on to u2, which loads, and u3 is never requested; the
        // id of the serving unit ends the tertiary text.
        assertEquals(listOf("u1", "u2"), StandInAds.requests)
        assertTrue(view.tertiaryView!!.text.endsWith("u2"))

        // Loads the backup placement beforehand, so an ad of it is already loaded when the main
        // units run out.
        adManager.loadNativeByPlacementInterface("native_backup", nativeCallback {})
        idle()
        StandInAds.failingUnits += listOf("u2", "u3")
        StandInAds.requests.clear()
        val other = nativeView()
        adManager.loadAndShowNativeByPlacement(other, "native_media", "B")
        idle()
        // All three main units are tried in order, later requests are not checked, and the ad
        // shown comes from backup unit b1.
        assertEquals(listOf("u1", "u2", "u3"), StandInAds.requests.take(3))
        assertEquals(View.VISIBLE, other.visibility)
        assertTrue(other.tertiaryView!!.text.endsWith("b1"))
    }

    @Test
    fun `a unit that fails before the next one loads is not reported, so the caller hears the load and the collapsible shows it`() {
        fetchConfig(config(""""n":${admob("u1", "u2")}""", """"native_collap":{"enable":true,"adsUnit":"n"}"""))
        StandInAds.failingUnits += "u1"
        val heard = mutableListOf<String?>()
        adManager.loadNativeByPlacementInterface("native_collap", object : NativeAdCallback {
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) { heard += "loaded" }

            override fun onNativeFailed(errorCode: String?) { heard += errorCode }
        })
        idle()
        // u1's failure is not reported: the callback hears only u2's load.
        assertEquals(listOf("loaded"), heard)

        val activity = AdTestSupport.activity()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val container = FrameLayout(activity)
        adManager.loadAndShowNativeMangerCollapsible(activity, "native_collap", container, "Main")
        idle()
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals("Test ad", (container.getChildAt(0) as CustomNativeView).primaryView?.text)
    }

    @Test
    fun `the close button is big for a low click rate, small for a high one`() {
        fetchConfig(config(""""n":${admob("u")}""",
            """"native_full":{"enable":true,"adsUnit":"n","nativeConfig":{"sizeButtons":[32,24,16]}}"""))
        var ad: CemNativeAdView? = null
        adManager.loadNativeByPlacementInterface("native_full", nativeCallback { ad = it })
        idle()
        // Reading the flag as clicked or not, the calls give 0 of 1, 1 of 2 and then 1 of 4, which
        // pick the first (32), last (16) and middle (24) entries of sizeButtons.
        adManager.updateRateNative("native_full", false)
        assertEquals(32, adManager.getSizeClose("native_full", ad))
        adManager.updateRateNative("native_full", true)
        assertEquals(16, adManager.getSizeClose("native_full", ad))
        repeat(2) { adManager.updateRateNative("native_full", false) }
        assertEquals(24, adManager.getSizeClose("native_full", ad))
    }
}
