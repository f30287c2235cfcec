/*
 * Drives ViewRecorder, a MediaRecorder that also draws a given view, through start, pause, resume
 * and stop, and counts how often that view is drawn. The counter in the anonymous View's draw
 * override is the only probe. Advancing the main looper's clock by fixed durations makes the
 * number of draws exact at each step.
 */
package com.brarario.filter.record

import android.graphics.Canvas
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewRecorderTest {

    @Test
    fun drawsTheViewIntoItsSurfaceOnEachFrameWhileRecording() {
        var frames = 0
        val view = object : View(RuntimeEnvironment.getApplication()) {
            override fun draw(canvas: Canvas) {
                super.draw(canvas)
                frames++
            }
        }
        // The view is laid out at 100x200, while the video is 200x400, so the view size and the
        // video size are set independently.
        view.layout(0, 0, 100, 200)
        val recorder = ViewRecorder()
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setVideoFrameRate(25)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        recorder.setVideoSize(200, 400)
        recorder.setOutputFile("take.mp4")
        recorder.setRecordedView(view)
        recorder.prepare()
        val shadow = shadowOf(recorder)
        val looper = shadowOf(Looper.getMainLooper())

        recorder.start()
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.state)
        assertEquals(6, frames) // at 0, 40, ..., 200 ms for 25 fps

        recorder.pause()
        looper.idleFor(Duration.ofMillis(200))
        // While paused, 200 ms pass without a draw, so pausing also stops the frame scheduling,
        // not only the encoder.
        assertEquals(6, frames)

        recorder.resume()
        looper.idleFor(Duration.ofMillis(40))
        // Resuming gives two draws within 40 ms at 25 fps, one at resume and one 40 ms later, so 6
        // + 2 = 8.
        assertEquals(8, frames)

        recorder.stop()
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(8, frames)
        // After stop the shadow is back in STATE_INITIAL, yet the configured size, rate and path
        // can still be read.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadow.state)
        assertEquals(listOf(200, 400, 25, "take.mp4"), listOf(shadow.videoWidth, shadow.videoHeight, shadow.videoFrameRate, shadow.outputPath))
    }
}
