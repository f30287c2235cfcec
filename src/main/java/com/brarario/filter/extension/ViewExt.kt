/*
 * Kotlin extensions shared across the UI: visibility shortcuts, dp conversion from the system
 * display metrics, outline-based corner clipping, item spacing for RecyclerView and a timed page
 * change for ViewPager2. Every rounding helper goes through clipRounded.
 */
package com.brarario.filter.extension

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.addListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarario.filter.utils.SpacesItemDecoration

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setOnSingleClickListener(action: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) = action(v)
    })
}

/**
 * System density, so it also works where no Context is at hand (defaults, companions).
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Unlike the Int overload this keeps the fraction: at density 2.625, 3f becomes 7.875f, while
 * 3.dpToPx() truncates to 7.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun View.setPaddingHorizontal(px: Int) = setPadding(px, paddingTop, px, paddingBottom)

/**
 * Clips the view to rounded corners; the radius is worked out from the view at each outline pass.
 */
private fun View.clipRounded(radius: (View) -> Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // radius runs on every outline pass, so setRoundedHalfSize follows later size changes:
            // a 48 px tall view gets a 24 px radius.
            outline.setRoundRect(0, 0, view.width, view.height, radius(view))
        }
    }
    clipToOutline = true
}

fun View.setRadius(radiusDp: Int) = clipRounded { radiusDp.dpToPx().toFloat() }

fun View.setRadiusPx(radiusPx: Int) = clipRounded { radiusPx.toFloat() }

/**
 * Pill shape: the corner radius is half the height.
 */
fun View.setRoundedHalfSize() = clipRounded { it.height / 2f }

/**
 * Spacing in dp: half on each side of an item, so neighbours are [horizontal] and [vertical] apart.
 */
fun RecyclerView.addItemDecoration(horizontal: Int, vertical: Int) =
    addItemDecoration(SpacesItemDecoration((horizontal / 2).dpToPx(), (vertical / 2).dpToPx()))

/**
 * Scrolls to [item] with a fake drag, so the page change takes [duration] ms.
 */
fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Float = width.toFloat()
) {
    // The distance is a whole number of pages: going from page 1 to page 3 on a 1080 px wide pager
    // runs the value from 0 to 2160, and from 0 to 0 when item is already current.
    val animator = ValueAnimator.ofFloat(0f, pagePxWidth * (item - currentItem))
    var previousValue = 0f
    animator.addUpdateListener {
        val value = it.animatedValue as Float
        // Each step drags by the change since the last frame, negated, so moving forward gives
        // negative drags that add up to minus the full distance.
        fakeDragBy(previousValue - value)
        previousValue = value
    }
    // The drag opens when the animation starts and closes when it ends, which leaves ViewPager2 to
    // settle on a page where the drag stopped.
    animator.addListener(onStart = { beginFakeDrag() }, onEnd = { endFakeDrag() })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
