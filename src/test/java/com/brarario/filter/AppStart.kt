/*
 * Helpers that drive the app under Robolectric in real time. launch follows the screens the app
 * starts. run and until advance both the wall clock and the main looper, so background threads and
 * posted work move on together. await returns the first non-null value read, and describe renders
 * a screen as text. online is called before launch when the app should find the stub server and a
 * connected network.
 */
package com.brarario.filter

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brarario.filter.ui.activity.IntroActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts the app as Android does under Robolectric, which has already created the manifest's
 * Application: the package manager names the launcher activity, which is started, and every
 * app screen it starts is followed until the app rests (past the splash, no new screen for two
 * seconds).
 */
object AppStart {
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the installed manifest; the !! fails the run if the app
        // declares none.
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Counts 20 ms steps with no new screen while the splash is not showing. The splash pauses
        // the count without resetting it, and 100 steps at 20 ms make the two seconds of rest.
        var quiet = 0
        until {
            // Only the app's own screens are followed; a system screen (a permission request) is not.
            val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
            if (next != null) {
                activity = start(next)
                // A new screen restarts the count, so the two seconds are measured from the last
                // screen started.
                quiet = 0
            } else if ((activity as? IntroActivity)?.binding?.introLayout?.isShown != false) quiet++ // the splash waits on other threads
            quiet == 100
        }
        return activity
    }

    /** Serves the content (StubContentServer) and gives the device a network with internet access. */
    fun online() {
        StubContentServer.start()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
    }

    /**
     * Loads the activity class named by the intent's component and takes it through create, start,
     * resume and visible via setup.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** Lets [millis] pass on the main looper's clock, and as long for the background threads. */
    fun run(millis: Long) {
        // Sleeping first gives other threads real time; then the looper's clock advances by the
        // same amount and runs whatever became due.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets the app run, 20 ms at a time, until [done] holds: up to 30 s, time enough on a loaded machine. */
    fun until(done: () -> Boolean) {
        val end = System.nanoTime() + 30_000_000_000
        // done is checked before each step, so a condition already true returns without running
        // the app; past the deadline, check throws IllegalStateException.
        while (!done()) {
            check(System.nanoTime() < end) { "never happened" }
            run(20)
        }
    }

    /** Lets the app run until [read] gives a value, and gives it. */
    fun <T : Any> await(read: () -> T?): T {
        var value: T? = null
        // value holds the last read, which is non-null once the loop ends, so the !! below cannot
        // fail.
        until { read().also { value = it } != null }
        return value!!
    }

    /** The screen, its shown fragments and the texts a user sees on it. */
    fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view skips its whole subtree, so only texts a user could see are collected,
            // in view-tree order.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return "Screen: ${activity.javaClass.simpleName}\n" +
                shownFragments(activity).joinToString("") { "Fragment: $it\n" } +
                "Texts: ${texts.joinToString(" | ")}"
    }

    /**
     * Only fragments that are both resumed and visible count; an activity that is not a
     * FragmentActivity gives an empty list.
     */
    fun shownFragments(activity: Activity): List<String> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isResumed && it.isVisible }.map { it.javaClass.simpleName }
}
