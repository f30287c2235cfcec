/*
 * Draws an image view clipped to a rectangle whose four corners share one radius, read once from
 * the layout's corner attribute when the view is created.
 */
package com.brarario.filter.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.brarario.filter.R

class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var cornerRadius: Float = 0f
    private val path = Path()

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImage, 0, 0)
        // If the attribute is missing, the radius is 0, so the clip is a plain rectangle and the
        // corners stay square.
        cornerRadius = attrsArray.getDimension(R.styleable.CornerImage_corner, 0f)
        attrsArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw so the clip follows the view's current width and
        // height.
        path.reset()
        // The eight values are x and y radius pairs for each of the four corners.
        path.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),

            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            ), Path.Direction.CW
        )
        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
