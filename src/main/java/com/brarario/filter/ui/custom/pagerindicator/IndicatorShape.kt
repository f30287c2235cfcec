/*
 * Draws a rounded rectangle over the shape's full bounds, with a shadow in the paint's own color.
 * The clamped radius is written back to the field, so a later enlargement of the shape never
 * restores the larger radius.
 */
package com.brarario.filter.ui.custom.pagerindicator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.shapes.RectShape

import com.brarario.filter.extension.dpToPx

class IndicatorShape(
    var radius: Float = 4f.dpToPx(),
    var elevation: Float = 0f
) : RectShape(){
    override fun draw(canvas: Canvas?, paint: Paint?) {
        if (canvas == null || paint == null) return
        // Blur radius equals elevation, and the shadow sits 2 px below the shape.
        paint.setShadowLayer(elevation, 0.0f, 2.0f, paint.color)
        // The stored radius is clamped to the current shape size
        radius = radius.coerceAtMost(width.coerceAtMost(height))
        canvas.drawRoundRect(
            rect(),
            radius,
            radius,
            paint
        )
    }
}
