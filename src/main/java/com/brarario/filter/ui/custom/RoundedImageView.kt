/*
 * Draws an image view that, while the circle flag is on, clips to a circle centred in the view;
 * turning the flag off removes the clip on the next draw.
 */
package com.brarario.filter.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var isCircle = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isCircle) {
            // A new outline provider is set on every draw while the flag is on.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Uses the largest centred square. For example, a 200 by 100 view gives size
                    // 100, l 50 and t 0, so the outline is a 100 by 100 circle with radius 50.
                    val size = view.width.coerceAtMost(view.height)
                    val l = view.width / 2 - size / 2
                    val t = view.height / 2 - size / 2
                    outline.setRoundRect(l, t, l + size, t + size, size / 2f)
                }
            }
            clipToOutline = true
        } else {
            clipToOutline = false
        }
    }

    fun setIsCircle(isCircle: Boolean) {
        this.isCircle = isCircle
        // Asks for a redraw so onDraw applies or removes the clip.
        invalidate()
    }
}
