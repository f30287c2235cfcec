// Stand-in for the camera device (a host with no camera, such as Robolectric): CameraManager
// uses it only when CameraX finds no camera for the chosen lens. It hands the analyzer an upright
// RGBA_8888 frame of `scene` every FRAME_INTERVAL_MS while the lifecycle is started, one at a time
// (the next waits until the last is closed, as ImageAnalysis' keep-only-latest does). The default
// scene is a plain wall with a head-sized block in the upper middle. Nothing reaches the preview.
package com.example.cameravideo.camerax

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class StandInCamera(
    lifecycleOwner: LifecycleOwner,
    private val executor: Executor,
    private val analyzer: ImageAnalysis.Analyzer
) {
    private val handler = Handler(Looper.getMainLooper())
    private val lifecycle = lifecycleOwner.lifecycle
    private val busy = AtomicBoolean(false)

    private val tick = object : Runnable {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && busy.compareAndSet(false, true)) {
                val frame = Frame(scene ?: defaultScene)
                executor.execute { analyzer.analyze(frame) }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    init {
        handler.post(tick)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
    }

    fun stop() = handler.removeCallbacks(tick)

    private inner class Frame(bitmap: Bitmap) : ImageProxy {
        private val size = Rect(0, 0, bitmap.width, bitmap.height)
        private var crop = Rect(size)
        private val pixels = ByteBuffer.allocate(bitmap.byteCount).also { bitmap.copyPixelsToBuffer(it) }
        private val timestamp = System.nanoTime()

        override fun close() = busy.set(false)
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(size) }
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getWidth() = size.width()
        override fun getHeight() = size.height()
        // No android.media.Image backs these frames, so this is always null; frames from a real
        // camera wrap one.
        override fun getImage(): Image? = null
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            // Rows here are packed with no padding; a real camera's RGBA row stride may be larger
            // than the width times four.
            override fun getRowStride() = size.width() * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = pixels
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = timestamp
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    companion object {
        const val FRAME_INTERVAL_MS = 66L

        /** What the camera sees; null shows the default scene. */
        @Volatile
        var scene: Bitmap? = null

        private val defaultScene: Bitmap by lazy {
            val (width, height) = 240 to 320
            val pixels = IntArray(width * height) { i ->
                if (i % width in 80 until 160 && i / width in 80 until 180) 0xFFE0B090.toInt() else 0xFF607080.toInt()
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
