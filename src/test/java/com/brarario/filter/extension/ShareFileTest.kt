/*
 * Checks that shareFile on a file that does not exist starts no activity at all, so nothing is
 * shared; the activity is a plain one built by Robolectric.
 */
package com.brarario.filter.extension

import android.app.Activity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareFileTest {

    @Test
    fun aMissingFileSharesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        activity.shareFile(File(activity.cacheDir, "gone.mp4"))

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
