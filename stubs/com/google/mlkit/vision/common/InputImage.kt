// Stand-in for ML Kit's InputImage (not served by any registry): a frame handed to the stand-in
// face detector, from a Bitmap only, as BaseImageAnalyzer builds it.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
