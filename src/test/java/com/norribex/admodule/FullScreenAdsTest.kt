/*
 * Robolectric tests of the full-screen formats: a reward ad, a banner, the two activities that
 * show a native as a fake interstitial or app-open ad, and the full-screen native dialog. setUp
 * resets the shared support state, fetches the default config and puts one
 * InterstitialShowCallback into CallbackHolder, which appends "showed", "failed <error>" and
 * "dismissed" to events. Every action is followed by idle() before its asserts.
 */
package com.norribex.admodule

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView
import com.norribex.admodule.AdTestSupport.adManager
import com.norribex.admodule.AdTestSupport.activity
import com.norribex.admodule.AdTestSupport.admob
import com.norribex.admodule.AdTestSupport.app
import com.norribex.admodule.AdTestSupport.config
import com.norribex.admodule.AdTestSupport.fetchConfig
import com.norribex.admodule.AdTestSupport.idle
import com.norribex.admodule.data.RewardAdItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.inter.BannerAdListener
import com.norribex.admodule.inter.InterstitialShowCallback
import com.norribex.admodule.inter.RewardLoadCallback
import com.norribex.admodule.manager.CemRewardAdManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.view.CemRewardAd
import com.norribex.admodule.view.NativeFullScreenDialog
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own list, with
     * entries kept in arrival order.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        AdTestSupport.reset()
        fetchConfig()
        // The holder is shared, so it is reassigned in every setUp to write into this instance's
        // events and not into an earlier test's list.
        CallbackHolder.listener = object : InterstitialShowCallback {
            override fun onAdShowedCallback(network: AdNetwork) {
                events += "showed"
            }

            override fun onAdFailedToShowCallback(error: String) {
                events += "failed $error"
            }

            override fun onDismissCallback(network: AdNetwork) {
                events += "dismissed"
            }
        }
    }

    @Test
    fun `a reward ad loads, shows and hands over its reward`() {
        var loaded = false
        CemRewardAdManager.loadReward(app, "reward_ads", object : RewardLoadCallback {
            override fun onLoaded(ad: CemRewardAd) {
                loaded = true
            }

            override fun onLoadedFailed(error: String) = fail(error)
        })
        idle()
        assertTrue(loaded)
        var reward: RewardAdItem? = null
        var after = false
        // Both lambdas must have run by the next idle(): the first receives the reward and the
        // trailing one sets after.
        CemRewardAdManager.showReward(activity(), "reward_ads", { reward = it }) { after = true }
        idle()
        assertEquals(RewardAdItem("coins", 1), reward)
        assertTrue(after)
    }

    @Test
    fun `a banner fills its container until the screen drops it`() {
        // The first fragment defines unit key "b" from admob("banner-unit"), and the second
        // enables placement banner_home and points its adsUnit at "b".
        fetchConfig(config(""""b":${admob("banner-unit")}""", """"banner_home":{"enable":true,"adsUnit":"b"}"""))
        val activity = activity()
        val container = FrameLayout(activity)
        var loaded = false
        // The trailing "Main" key files this banner under the screen, and removeBannerLoaded takes
        // the same key below.
        adManager.loadBannerAndShowByActivity(activity, container, "banner_home", object : BannerAdListener {
            override fun onBannerLoaded() {
                loaded = true
            }

            override fun onBannerFailed(error: String?) = fail(error)
        }, "Main")
        idle()
        assertTrue(loaded)
        val banner = container.getChildAt(0) as AdView
        assertEquals(1, banner.childCount)
        // No idle() is needed here, because removing the key empties the AdView synchronously.
        adManager.removeBannerLoaded("Main")
        assertEquals(0, banner.childCount)
    }

    @Test
    fun `the fake interstitial shows the native, counts down to its close button, and closes`() {
        NativeShowFakeActivity.newLaunch(activity(), "native_media")
        // Robolectric records started activities instead of launching them, so the test builds the
        // activity from the intent that newLaunch sent, and setup() takes it through create, start
        // and resume.
        val intent = shadowOf(app).nextStartedActivity
        val fake = Robolectric.buildActivity(NativeShowFakeActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Test ad", fake.requireViewById<CustomNativeView>(R.id.nativeView).primaryView?.text)
        assertEquals(View.GONE, fake.requireViewById<View>(R.id.layoutLoading).visibility)
        assertEquals(View.VISIBLE, fake.requireViewById<View>(R.id.container).visibility)
        // Closing must leave showed and then dismissed in events, with no failure between them,
        // and must leave the activity finishing.
        fake.requireViewById<View>(R.id.imgDismissNative).performClick()
        idle()
        assertEquals(listOf("showed", "dismissed"), events)
        assertTrue(fake.isFinishing)
    }

    @Test
    fun `the fake app-open shows the app's name over the native, and closes`() {
        // Robolectric's package manager has no icon of its own for the app.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable(Color.RED))
        NativeShowOpenFakeActivity.newLaunch(activity(), app.packageName)
        val intent = shadowOf(app).nextStartedActivity
        val fake = Robolectric.buildActivity(NativeShowOpenFakeActivity::class.java, intent).setup().get()
        idle()
        // The label shown must match the package manager's label for the app.
        assertEquals(app.packageManager.getApplicationLabel(app.applicationInfo),
            fake.requireViewById<TextView>(R.id.txtNameApp).text)
        assertEquals("Test ad", fake.requireViewById<CustomNativeView>(R.id.nativeAdView).primaryView?.text)
        assertEquals(View.VISIBLE, fake.requireViewById<View>(R.id.container).visibility)
        fake.requireViewById<View>(R.id.imgDismissNative).performClick()
        idle()
        assertEquals(listOf("showed", "dismissed"), events)
        assertTrue(fake.isFinishing)
    }

    @Test
    fun `the full-screen native dialog shows the native and runs its callback on close`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        // newInstance returns a nullable dialog, and !! fails the test at once on null; the lambda
        // runs on close.
        val dialog = NativeFullScreenDialog.newInstance(host.supportFragmentManager, "native_media") { closed = true }!!
        idle()
        val root = dialog.requireView()
        assertEquals("Test ad", root.requireViewById<CustomNativeView>(R.id.nativeView).primaryView?.text)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.container).visibility)
        root.requireViewById<View>(R.id.imgDismissNative).performClick()
        idle()
        assertTrue(closed)
        // No fragment is left under TAG, so closing removed the dialog from the manager rather
        // than only hiding it.
        assertTrue(host.supportFragmentManager.findFragmentByTag(NativeFullScreenDialog.TAG) == null)
    }
}
