/*
 * Gives every RecyclerView item fixed spacing offsets.
 */
package com.brarario.filter.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same offsets in px around every item; right and bottom default to left and top.
 */
class SpacesItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int = left,
    private val bottom: Int = top
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The offsets are identical on every item, so two neighbours end up right plus left apart,
        // and edge items keep their outer offset.
        outRect.set(left, top, right, bottom)
    }
}
