/*
 * Records a View by feeding its frames into the MediaRecorder input surface from a main-thread
 * loop. The overridden setters capture the size and rate that the loop needs. start takes the
 * surface and begins the loop, resume restarts it, and every teardown call cancels it before
 * delegating to MediaRecorder.
 */
package com.brarario.filter.record

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View

/**
 * A MediaRecorder that records a View. Set it up with VideoSource.SURFACE; once started it draws
 * the view, scaled to the video size, into the recorder's input surface at the video frame rate,
 * until it is paused, stopped, reset or released. The hardware canvas lets a TextureView (the
 * camera preview) draw its picture too.
 */
class ViewRecorder : MediaRecorder() {

    private val handler = Handler(Looper.getMainLooper())
    private var recordedView: View? = null
    private var inputSurface: Surface? = null
    private var frameRate = 30
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Runs on the main looper because View.draw needs the UI thread. A frame is skipped while the
     * view is unlaid or no surface is held, but the loop keeps rescheduling itself.
     */
    private val drawFrame = object : Runnable {
        override fun run() {
            val view = recordedView
            val surface = inputSurface
            if (view != null && surface != null && view.width > 0 && view.height > 0) {
                val canvas = surface.lockHardwareCanvas()
                // Maps view pixels to video pixels on each axis: a 1080x1920 view drawn into
                // 720x1280 video is scaled by about 0.667 on both axes.
                canvas.scale(videoWidth.toFloat() / view.width, videoHeight.toFloat() / view.height)
                view.draw(canvas)
                surface.unlockCanvasAndPost(canvas)
            }
            // The delay is integer milliseconds: at 30 fps it is 33 ms, and the time each draw
            // takes comes on top of it.
            handler.postDelayed(this, 1000L / frameRate)
        }
    }

    fun setRecordedView(view: View) {
        recordedView = view
    }

    override fun setVideoFrameRate(rate: Int) {
        super.setVideoFrameRate(rate)
        frameRate = rate
    }

    override fun setVideoSize(width: Int, height: Int) {
        super.setVideoSize(width, height)
        videoWidth = width
        videoHeight = height
    }

    override fun start() {
        super.start()
        // Read after super.start, when the recorder has its surface source; reset and release
        // clear it, but stop does not.
        inputSurface = surface
        startDrawing()
    }

    override fun resume() {
        super.resume()
        startDrawing()
    }

    override fun pause() {
        handler.removeCallbacks(drawFrame)
        super.pause()
    }

    override fun stop() {
        handler.removeCallbacks(drawFrame)
        super.stop()
    }

    override fun reset() {
        handler.removeCallbacks(drawFrame)
        inputSurface = null
        super.reset()
    }

    override fun release() {
        handler.removeCallbacks(drawFrame)
        inputSurface = null
        super.release()
    }

    private fun startDrawing() {
        // Removing first keeps a single loop running, since two posts would draw twice per
        // interval.
        handler.removeCallbacks(drawFrame)
        handler.post(drawFrame)
    }
}
