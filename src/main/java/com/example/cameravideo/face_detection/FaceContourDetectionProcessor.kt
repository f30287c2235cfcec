/*
 * Runs ML Kit face detection on camera frames through `BaseImageAnalyzer`. `detectInImage` hands
 * each `InputImage` to one detector built with fast mode, all landmarks, classifications and
 * contours, tracking, and a 0.15 minimum face size. On success the overlay is cleared and only the
 * widest detected face gets a `FaceContourGraphic` before a redraw is posted. Bitmap frames given
 * to `bitmapFrame` go to the caller's callback, and `getCameraState` returns the camera selector
 * value passed in at construction. `stop` closes the shared detector.
 */
package com.example.cameravideo.face_detection

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log

import com.example.cameravideo.camerax.BaseImageAnalyzer
import com.example.cameravideo.camerax.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.IOException

class FaceContourDetectionProcessor (
    private val view : GraphicOverlay,
    private val callbackDetect : ((Bitmap) -> Unit),
    private var cameraSelectorOption : Int,
) : BaseImageAnalyzer<List<Face>>() {

    private val realTimeOpts = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setMinFaceSize(0.15f)
        .enableTracking()
        .build()

    /**
     * Built once per processor and shared by `detectInImage` and `stop`.
     */
    private val detector: FaceDetector = FaceDetection.getClient(realTimeOpts)


    override val graphicOverlay: GraphicOverlay
        get() = view

    override fun detectInImage(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun stop() {
        try {
            Log.d("TAG000", "stop: detect")
            detector.close()
        } catch (e: IOException) {
            Log.d("TAG000", "stop: detect")
            Log.e(TAG, "Exception thrown while trying to close Face Detector: $e")
        }
    }

    override fun bitmapFrame(bm: Bitmap) {
        callbackDetect.invoke(bm)
    }

    override fun getCameraState(): Int {
        return this.cameraSelectorOption
    }

    override fun onSuccess(
        results: List<Face>,
        graphicOverlay: GraphicOverlay,
        rect: Rect
    ) {
        // Clearing first removes the previous frame's graphic even when this frame finds no face.
        graphicOverlay.clear()
        val getFaceBiggestWidth = findFaceWithBiggestWidth(results)
        if (getFaceBiggestWidth != null) {
            graphicOverlay.add(FaceContourGraphic(graphicOverlay , getFaceBiggestWidth ,rect))
        }
        // `postInvalidate` schedules the redraw and may be called off the UI thread.
        graphicOverlay.postInvalidate()
    }

    /**
     * Single pass for the widest bounding box: an empty list gives null, and one face is returned
     * without reading its width. Because only a strictly larger width replaces the current choice,
     * ties keep the earlier face; widths 120, 200, 200 return the second face.
     */
    fun findFaceWithBiggestWidth(faces: List<Face>): Face? {
        val iterator = faces.iterator()
        if (!iterator.hasNext()) return null
        var maxElem: Face = iterator.next()
        if (!iterator.hasNext()) return maxElem
        var maxValue = maxElem.boundingBox.width()
        do {
            val e: Face = iterator.next()
            val v = e.boundingBox.width()
            if (maxValue < v) {
                maxElem = e
                maxValue = v
            }
        } while (iterator.hasNext())

        return maxElem
    }

    override fun onFailure(e: Exception) {
        Log.w("TAG000", "Face Detector failed." + e)
    }

    companion object {
        private const val TAG = "FaceDetectorProcessor"
    }
}
