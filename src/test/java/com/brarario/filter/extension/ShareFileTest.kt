package com.brarario.filter.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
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
    fun sharesTheVideoThroughTheManifestFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = File(activity.cacheDir, "take.mp4").apply { writeText("frames") }

        activity.shareFile(video)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.brarario.filter.fileProvider", uri.authority)
        assertEquals("frames", activity.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }

    @Test
    fun aMissingFileSharesNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        activity.shareFile(File(activity.cacheDir, "gone.mp4"))

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
