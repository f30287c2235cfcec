/*
 * Wraps a ShapeDrawable with a drawing position, and forwards alpha, size and color to the
 * drawable and its paint. The drawable itself ignores x and y: PagerIndicator translates the
 * canvas to them before drawing. clone builds a separate holder around a copied shape, with the
 * same size, position and color.
 */
package com.brarario.filter.ui.custom.pagerindicator

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable

class IndicatorShapeHolder(var shape:ShapeDrawable){

    var alpha: Float = 1f
        set (value){
            field = value
            // Maps 0..1 to the drawable's 0..255 alpha with rounding; for example, 0.5 gives 127.5
            // + 0.5 = 128.
            shape.alpha = (255f * value + 0.5f).toInt()
        }
    var width: Float
        get() = shape.shape.width
        set (value){
            shape.shape.resize(value, shape.shape.height)
        }
    var height: Float
        get() = shape.shape.height
        set (value){
            shape.shape.resize(shape.shape.width, value)
        }

        // Color to render the dots
    var color: Int = 0
    set(value) {
        shape.paint.color = value
        field = value
    }

    var x: Float = 0f
    var y: Float = 0f

    fun resizeShape(width: Float, height: Float){
        shape.shape.resize(width, height)
    }

    var paint: Paint? = null

    fun clone(): IndicatorShapeHolder{
        val clone = IndicatorShapeHolder(ShapeDrawable(shape.shape.clone()))
        clone.resizeShape(width = width, height = height)
        clone.x = x
        clone.y = y
        clone.color = color
        clone.paint = Paint(paint)
        return clone
    }
}
