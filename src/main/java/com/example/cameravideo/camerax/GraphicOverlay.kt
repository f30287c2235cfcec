/*
 * Draws per-frame graphics over a camera preview and reports to a listener whether a face is seen.
 * Graphics are meant to be fed by clear followed by one add per result: clear posts a redraw, and
 * add does not redraw. On each draw, onDraw either tells callback that no graphic exists or lets
 * every Graphic draw itself and report through callback. Graphics turn image boxes into view
 * coordinates with calculateRect, which reads the overlay's current size and cameraSelector at
 * call time.
 */
package com.example.cameravideo.camerax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.CameraSelector
import kotlin.math.max

/**
 * Lies over the camera preview and draws the graphics of the last analysed frame. Each draw hands
 * the face found to [callback]; a draw with no graphic tells it that no face is seen.
 */
class GraphicOverlay(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Graphics of the current frame: emptied by clear, filled by add, and read on every onDraw.
     */
    private val graphics = ArrayList<Graphic>()
    /**
     * Receives the reports made while drawing; while it is null nothing is reported, not even the
     * no-face case.
     */
    var callback: PositionImage? = null

    /** The lens of the analysed frames; the front camera's preview is mirrored. */
    var cameraSelector: Int = CameraSelector.LENS_FACING_FRONT

    /**
     * The two reports a draw can produce: a graphic's mapped box with its three head angles, or
     * the absence of any graphic.
     */
    interface PositionImage {
        fun lat(rect: RectF, yaw: Float, pitch: Float, roll: Float)
        fun notDetectFace()
    }

    abstract class Graphic(private val overlay: GraphicOverlay) {

        /**
         * Called from onDraw on every draw while the graphic is listed; inter is the overlay's
         * callback and may be null.
         */
        abstract fun draw(canvas: Canvas, context: Context, inter: PositionImage?)

        /**
         * Maps a box of the analysed image (width x height) onto the overlay. The preview fills the
         * view and is centred (PreviewView's FILL_CENTER), so the image is scaled by the larger
         * ratio and the overflow is cut equally on both sides; the front camera's box is mirrored.
         * Example: a 200x200 image on a 300x600 overlay is scaled by 3 and shifted 150 px left, so
         * the box 20,40-80,100 becomes -90,120-90,300, or 210,120-390,300 for the front camera.
         */
        fun calculateRect(height: Float, width: Float, boundingBoxT: Rect): RectF {
            // The height comes before the width in the parameters, so callers must pass them in
            // that order.
            val scale = max(overlay.width / width, overlay.height / height)
            val offsetX = (overlay.width - width * scale) / 2
            val offsetY = (overlay.height - height * scale) / 2
            val rect = RectF(
                boundingBoxT.left * scale + offsetX,
                boundingBoxT.top * scale + offsetY,
                boundingBoxT.right * scale + offsetX,
                boundingBoxT.bottom * scale + offsetY
            )
            if (overlay.cameraSelector == CameraSelector.LENS_FACING_FRONT) {
                rect.set(overlay.width - rect.right, rect.top, overlay.width - rect.left, rect.bottom)
            }
            return rect
        }
    }

    /**
     * Posts the redraw instead of drawing now, so it may be called off the UI thread; graphics
     * added before that redraw runs are drawn by it.
     */
    fun clear() {
        graphics.clear()
        postInvalidate()
    }

    /**
     * Adds without redrawing; the graphic appears on the next draw, such as the one clear posts.
     */
    fun add(graphic: Graphic) {
        graphics.add(graphic)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The notice is sent on every draw with an empty list, not just the first.
        if (graphics.isEmpty()) callback?.notDetectFace()
        graphics.forEach { it.draw(canvas, context, callback) }
    }
}
