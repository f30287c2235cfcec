/*
 * Base for CameraX analyzers that run an ML Kit detector: it turns each frame into a Bitmap and
 * routes the results to subclass hooks.
 */
package com.example.cameravideo.camerax

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector on each camera frame. Frames come as upright RGBA_8888 (CameraManager's
 * ImageAnalysis): each becomes a Bitmap, is handed to [bitmapFrame] and detected, and the results
 * go to [onSuccess] on the main thread with the frame's crop rectangle. The frame is closed once
 * detection ends, which lets the next one in.
 */
abstract class BaseImageAnalyzer<T> : ImageAnalysis.Analyzer {

    abstract val graphicOverlay: GraphicOverlay

    override fun analyze(imageProxy: ImageProxy) {
        val plane = imageProxy.planes[0]
        // Read while the frame is still open, since the frame is closed only when detection
        // completes.
        val rect = imageProxy.cropRect
        // A row may be padded past the image width.
        val rows = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, imageProxy.height, Bitmap.Config.ARGB_8888)
        // Rows are one stride wide in pixels, so rowStride 2624 with pixelStride 4 gives 656
        // pixels; rewind makes the copy start at the first byte.
        rows.copyPixelsFromBuffer(plane.buffer.rewind())
        // Cropping keeps only the real image width, for example 640 of those 656 columns; rows
        // with no padding are used as they are.
        val bitmap = if (rows.width == imageProxy.width) rows else Bitmap.createBitmap(rows, 0, 0, imageProxy.width, imageProxy.height)
        bitmapFrame(bitmap)
        detectInImage(InputImage.fromBitmap(bitmap, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener { results ->
                graphicOverlay.cameraSelector = getCameraState()
                // cameraSelector is refreshed from getCameraState on every success, so the overlay
                // has the current value before onSuccess uses it.
                onSuccess(results, graphicOverlay, rect)
            }
            .addOnFailureListener { onFailure(it) }
            .addOnCompleteListener { imageProxy.close() }
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun stop()

    abstract fun bitmapFrame(bm: Bitmap)

    abstract fun getCameraState(): Int

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay, rect: Rect)

    protected abstract fun onFailure(e: Exception)
}
