/*
 * Checks the app's start: the splash ending on MainActivity, the onboarding when the remote config
 * flag is set, the unique key derived from the device id, and the onboarding page dots.
 * FirebaseRemoteConfig.serverValues is set before launch to choose what the app reads from remote
 * config.
 */
package com.brarario.filter

import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import com.brarario.filter.ui.activity.IntroActivity
import com.brarario.filter.ui.activity.MainActivity
import com.brarario.filter.utils.generateUniqueKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norribex.admodule.AdTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs before every test, ahead of any launch.
     */
    @Before
    fun reset() = AdTestSupport.reset()

    @Test
    fun theSplashEndsOnMainWithItsBottomBarAndTheHomeTab() {
        val main = AppStart.launch() as MainActivity

        assertEquals(listOf("HomeFragment"), AppStart.shownFragments(main))
        assertTrue(main.binding.oneBottomLayout.isShown)
    }

    @Test
    fun theSplashUserIdTellsApartTwoDevicesOfOneModel() {
        val app = RuntimeEnvironment.getApplication()
        // Only ANDROID_ID changes between the two keys, so any difference between them must come
        // from that id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "1f2e3d4c5b6a7980")
        val first = generateUniqueKey(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0a9b8c7d6e5f4031")
        assertNotEquals(first, generateUniqueKey(app))
    }

    @Test
    fun aFirstLaunchWithTheIntroFlagShowsTwoOnboardingPagesThenMainAndOnlyOnce() {
        FirebaseRemoteConfig.serverValues["isShowIntro"] = "true"
        val intro = AppStart.launch() as IntroActivity
        assertTrue(intro.binding.introLayout.isShown)
        assertEquals(0, intro.binding.introPager.currentItem)

        intro.binding.btnContinue.performClick()
        // 400 ms lets the pager's page change settle before its current item is read.
        AppStart.run(400)
        assertEquals(1, intro.binding.introPager.currentItem)
        intro.binding.btnContinue.performClick()
        AppStart.run(400)

        // The second Continue starts MainActivity and finishes the intro; launching again then
        // goes straight to MainActivity, so the onboarding shows only once.
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
        assertTrue(AppStart.launch() is MainActivity)
    }

    /** The x each dot of [dots] is drawn at, in order: the page's dot comes last, over the others. */
    private fun drawnDots(dots: View): List<Float> {
        val xs = mutableListOf<Float>()
        // Records every dx passed to translate; all other drawing goes to the bare Canvas
        // unchanged.
        dots.draw(object : Canvas() {
            override fun translate(dx: Float, dy: Float) { xs += dx }
        })
        return xs
    }

    @Test
    fun theOnboardingDotsMarkAPageTheyJumpTo() {
        FirebaseRemoteConfig.serverValues["isShowIntro"] = "true"
        val intro = AppStart.launch() as IntroActivity
        intro.binding.introPager.setCurrentItem(1, false)
        AppStart.run(100)
        val xs = drawnDots(intro.binding.dots)
        // With two pages, xs holds the two dots and then the current page's dot; drop(2) leaves
        // that last one, which must sit at the second dot's x after the jump to page 1.
        assertEquals(listOf(xs[1]), xs.drop(2))
    }
}
