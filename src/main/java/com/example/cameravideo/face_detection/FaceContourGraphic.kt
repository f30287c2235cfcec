/*
 * Overlay graphic for one detected face. Its `init` sets up three white paints, with the box paint
 * stroked at `BOX_STROKE_WIDTH`. `draw` maps the face bounding box through `calculateRect` using
 * the analyzed image's height and width. It then hands that rect and the head Euler angles to the
 * optional `PositionImage` callback.
 */
package com.example.cameravideo.face_detection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

import com.example.cameravideo.camerax.GraphicOverlay
import com.google.mlkit.vision.face.Face

class FaceContourGraphic (
    overlay: GraphicOverlay,
    private val face: Face,
    private val imageRect : Rect
) : GraphicOverlay.Graphic(overlay) {

    private val facePositionPaint: Paint
    private val idPaint: Paint
    private val boxPaint: Paint


    init {
        facePositionPaint = Paint()
        facePositionPaint.color = Color.WHITE
        idPaint = Paint()
        idPaint.color = Color.WHITE
        boxPaint = Paint()
        boxPaint.color = Color.WHITE
        boxPaint.style = Paint.Style.STROKE
        boxPaint.strokeWidth = BOX_STROKE_WIDTH
    }


    override fun draw(canvas: Canvas, context: Context, inter: GraphicOverlay.PositionImage?) {
        Log.d("TAG000", "draw: box")
        // Height goes to `calculateRect` first, then width.
        val heightImage = imageRect.height().toFloat()
        val widthImage = imageRect.width().toFloat()
        val rect = calculateRect(heightImage, widthImage, face.boundingBox)
        val modifiedBoundingBox = RectF(rect.left, rect.top - 400, rect.right, rect.top)
        // Angles are passed as Y, X, Z, which ML Kit defines as yaw, pitch and roll in degrees.
        // With a null callback nothing is reported.
        inter?.lat(rect, face.headEulerAngleY, face.headEulerAngleX, face.headEulerAngleZ)


    }

    companion object {
        private const val BOX_STROKE_WIDTH = 5.0f
    }

}
