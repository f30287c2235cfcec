/*
 * Tests the face-filter challenge screen: downloading the category's images, placing one over the
 * face the camera finds, the shuffle that stops on one image once recording starts, filling answer
 * slots, the optional countdown and pause controls, and passing the finished take to
 * PreviewWithMusic. play() opens the screen through the home screen and PlayFilterActivity.start
 * with camera and microphone granted, and idle advances the main looper's clock. countFrames wraps
 * the overlay's placement callback so every call is also counted as a frame. slotImage reads the
 * Glide request tag that a slot last received, because its text names the model loaded.
 */
package com.brarario.filter.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.brarario.filter.AppStart
import com.brarario.filter.AppStart.until
import com.brarario.filter.R
import com.brarario.filter.StubContentServer
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ActivityPlayFilterBinding
import com.brarario.filter.ui.adapter.AnswerAdapter
import com.brarario.filter.ui.adapter.TimeCountDownAdapter
import com.example.cameravideo.camerax.GraphicOverlay
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norribex.admodule.AdTestSupport
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayFilterActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = AdTestSupport.reset()

    /**
     * Opens the "Fast Food" challenge (a folder with a space) from the home screen, camera and
     * microphone granted. Frames run only as the clock passes, so the record progress takes its time.
     */
    private fun play(): PlayFilterActivity {
        // The stub server must be running before the challenge asks for its images.
        StubContentServer.start()
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = AppStart.launch() as FragmentActivity
        // number_images = 4 matches the four Image1 to Image4 files expected in the cache folder.
        PlayFilterActivity.start(main, FilterModel("1", "Fast Food", "", number_images = 4, number_ranks = 3))
        val opened = AppStart.await { shadowOf(main).nextStartedActivity } // after the inter_detail interstitial
        val play = Robolectric.buildActivity(PlayFilterActivity::class.java, opened).setup().get()
        // The images are downloaded, and the camera starts once the permissions are answered.
        until { !play.binding.viewLoading.root.isShown && play.binding.graphicOverlayFinder.callback != null }
        return play
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun shownImage(b: ActivityPlayFilterBinding) =
        shadowOf((b.imgPreview.drawable as BitmapDrawable).bitmap).createdFromPath

    private fun slot(b: ActivityPlayFilterBinding, position: Int) =
        (b.rcvAnswer.findViewHolderForAdapterPosition(position) as AnswerAdapter.ItemViewHolder).binding.imgResult

    /** What the slot was last asked to show (Glide's request names its model). */
    private fun slotImage(b: ActivityPlayFilterBinding, position: Int) =
        slot(b, position).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()

    /** Counts the overlay's draws: while recording, ViewRecorder draws the recorded view each frame. */
    private fun countFrames(b: ActivityPlayFilterBinding): () -> Int {
        var frames = 0
        // The original callback is kept and called first, so placement still happens and the
        // wrapper only adds the count.
        val placing = b.graphicOverlayFinder.callback!!
        b.graphicOverlayFinder.callback = object : GraphicOverlay.PositionImage {
            override fun lat(rect: RectF, yaw: Float, pitch: Float, roll: Float) = placing.lat(rect, yaw, pitch, roll).also { frames++ }
            override fun notDetectFace() = placing.notDetectFace().also { frames++ }
        }
        // Returns a reader of the counter, so a test can sample it as often as it needs.
        return { frames }
    }

    @Test
    fun aChallengeIsRecordedWithAnImagePlacedAndOpensThePreview() {
        val play = play()
        val b = play.binding
        val images = File(app.cacheDir, "Fast Food").listFiles()!!.map { it.path }.sorted()
        // The images land in a cache folder named after the category, space included.
        assertEquals((1..4).map { "${app.cacheDir}/Fast Food/Image$it.png" }, images)
        val shown = (1..10).map { idle(120); shownImage(b) }.toSet()
        // Ten samples 120 ms apart show more than one image, and every image shown is one of the
        // downloaded files.
        assertTrue(shown.size > 1 && images.containsAll(shown))

        // A drawn frame of the screen places the image over the stand-in camera's face, centred.
        val screen = Canvas(Bitmap.createBitmap(b.root.width, b.root.height, Bitmap.Config.ARGB_8888))
        until { b.root.draw(screen).let { b.imgPreview.isShown } }
        // The image's centre x matches the overlay's centre within 1 px.
        assertEquals(b.graphicOverlayFinder.width / 2f, b.imgPreview.x + b.imgPreview.layoutParams.width / 2f, 1f)

        b.btnRecording.performClick()
        idle(1000) // the fast shuffle stops on one image
        val placed = shownImage(b)
        slot(b, 0).performClick()
        idle(100) // the slot is bound again on the next frame
        // The string of Glide's request includes model=..., so this shows the slot received the
        // image that was placed on the face.
        assertTrue(slotImage(b, 0).contains("model=$placed,"))
        // Once used, the placed image leaves the shuffle: none of ten later samples shows it.
        assertTrue((1..10).none { idle(120); shownImage(b) == placed })

        b.btnRecording.performClick() // without the remote pause flag a tap ends the take
        val preview = AppStart.await { shadowOf(play).nextStartedActivity } // after the inter_finish interstitial
        assertEquals(PreviewWithMusic::class.java.name, preview.component!!.className)
        // The output is an .mp4 with a numeric name directly in the cache folder.
        assertTrue(Regex("${app.cacheDir}/\\d+\\.mp4").matches(preview.getStringExtra("OUTPUT")!!))
        assertTrue(play.isFinishing)
    }

    @Test
    fun aTakeCountsDownPausesContinuesIsErasedTwiceAndIsFinishedFromThePause() {
        // The flag is set before play() so the screen sees it from the start; with it set, a tap
        // pauses the take instead of ending it.
        FirebaseRemoteConfig.serverValues["is_show_pause"] = "true"
        val play = play()
        val b = play.binding
        val frames = countFrames(b)
        b.btnTimer.performClick()
        idle(100)
        (b.rcvCountDown.findViewHolderForAdapterPosition(1) as TimeCountDownAdapter.TitleViewHolder).binding.root.performClick()

        b.btnRecording.performClick()
        idle(3000)
        // During the countdown nothing is recorded: no frames are counted, the countdown text
        // shows and the time list is hidden.
        assertEquals(listOf(0, true, false), listOf(frames(), b.tvCountDown.isShown, b.rcvTime.isShown))
        idle(1000)
        assertFalse(b.tvCountDown.isShown)
        // This uses until instead of a fixed idle, because frames depend on the camera delivering
        // images.
        until { frames() > 0 } // camera frames come and, recorded, are drawn

        b.btnRecording.performClick() // pause
        val paused = frames()
        AppStart.run(300)
        // Over 300 ms of pause no frames are counted, delete and accept appear, and the ring's
        // animator is paused.
        assertEquals(listOf(paused, true, true, true), listOf(frames(), b.btnDelete.isShown, b.btnAccept.isShown, b.btnRecording.animator.isPaused))
        b.btnRecording.performClick() // continue
        until { frames() > paused }
        assertFalse(b.btnDelete.isShown || b.btnRecording.animator.isPaused)
        idle(1000) // by now the shuffle has stopped on one image

        // Two rounds of filling slot 0 from the category, pausing, deleting the take and
        // confirming; each erase must stop the frames and reset the slot to its empty background.
        repeat(2) { take ->
            if (take > 0) {
                b.btnRecording.performClick()
                // The 5100 ms covers the countdown picked above plus the time for the shuffle to
                // stop.
                idle(5100) // the countdown, then the shuffle stops on one image
            }
            slot(b, 0).performClick()
            idle(100)
            assertTrue(slotImage(b, 0).contains("Fast Food"))
            b.btnRecording.performClick()
            b.btnDelete.performClick()
            // The confirm dialog has its own btnDelete, separate from the screen's.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()
            AppStart.run(300)
            val erased = frames()
            AppStart.run(300)
            // Frame counts taken 300 ms apart stay equal, so recording has stopped after the
            // erase.
            assertEquals(listOf(erased, true, false), listOf(frames(), b.rcvTime.isShown, b.btnDelete.isShown))
            assertTrue(slotImage(b, 0).contains("model=${R.drawable.bg_d9d9d9_corner_6},"))
        }

        b.btnRecording.performClick()
        // This waits just past the countdown, so the next tap pauses a running take and accept can
        // finish it.
        idle(4100)
        b.btnRecording.performClick()
        b.btnAccept.performClick()
        // The started activity is only peeked here, not taken off the queue.
        until { shadowOf(play).peekNextStartedActivity()?.component?.className == PreviewWithMusic::class.java.name }
    }

    @Test
    fun theRecordRingsRunEndsOnAResetAndItsCallsHoldOnceItsViewIsGone() {
        val b = play().binding
        b.btnRecording.performClick()
        idle(1000)
        // The animator is kept so that, after the reset, this same instance can be checked as
        // stopped.
        val run = b.btnRecording.animator
        b.btnRecording.resetRecording()
        idle(500)
        assertFalse(run.isRunning)

        b.btnRecording.startDraw()
        (b.btnRecording.parent as ViewGroup).removeView(b.btnRecording) // detached, as when the screen goes
        // These calls on a detached button must not throw; there is no other assertion.
        b.btnRecording.pauseRecord()
        b.btnRecording.resumeRecord()
        b.btnRecording.resetRecording()
        b.btnRecording.startDraw()
    }

    @Test
    fun theImageIsHalfTheFaceBoxCentredAboveItAndTurnsWithTheHead() {
        val b = play().binding
        val placing = b.graphicOverlayFinder.callback!!

        // For a 401x400 box at (100, 400), the image is half the box: 200.5 wide, set as 200. Its
        // x is 100 + 200.5 - 100.25 = 200.25, which centres it, and its y is 400 - 200 = 200,
        // right above the box. Pitch, yaw and roll become rotationX, rotationY and rotation.
        placing.lat(RectF(100f, 400f, 501f, 800f), 10f, 20f, 30f)
        assertEquals(listOf(200, 200), listOf(b.imgPreview.layoutParams.width, b.imgPreview.layoutParams.height))
        assertEquals(listOf(200.25f, 200f, 20f, 10f, 30f, true),
            listOf(b.imgPreview.x, b.imgPreview.y, b.imgPreview.rotationX, b.imgPreview.rotationY, b.imgPreview.rotation, b.imgPreview.isShown))

        placing.notDetectFace()
        // When no face is found, the image is hidden.
        assertFalse(b.imgPreview.isShown)
    }
}
