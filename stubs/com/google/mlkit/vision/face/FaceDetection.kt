// Stand-in for ML Kit face detection (not served by any registry): no model. It reports one face,
// the box around the pixels that differ from the frame's top-left (background) colour, or none
// when the frame is all background. Head angles are 0. The options are taken and not used.
package com.google.mlkit.vision.face

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class Face(val boundingBox: Rect) {
    val headEulerAngleX = 0f
    val headEulerAngleY = 0f
    val headEulerAngleZ = 0f
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions) = FaceDetector()
}

class FaceDetector : Closeable {

    fun process(image: InputImage): Task<List<Face>> {
        val bitmap = image.bitmapInternal
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val box = Rect()
        pixels.forEachIndexed { i, pixel ->
            if (pixel != pixels[0]) box.union(i % bitmap.width, i / bitmap.width, i % bitmap.width + 1, i / bitmap.width + 1)
        }
        return Tasks.forResult(if (box.isEmpty) emptyList() else listOf(Face(box)))
    }

    override fun close() {}
}

class FaceDetectorOptions private constructor() {

    class Builder {
        fun setPerformanceMode(mode: Int) = this
        fun setLandmarkMode(mode: Int) = this
        fun setClassificationMode(mode: Int) = this
        fun setContourMode(mode: Int) = this
        fun setMinFaceSize(size: Float) = this
        fun enableTracking() = this
        fun build() = FaceDetectorOptions()
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_ALL = 2
        const val CONTOUR_MODE_ALL = 2
    }
}
