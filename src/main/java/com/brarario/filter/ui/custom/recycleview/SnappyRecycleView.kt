/*
 * Adds centre snapping to a RecyclerView by attaching a LinearSnapHelper when the view is
 * constructed.
 */
package com.brarario.filter.ui.custom.recycleview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, once a fling or drag ends, settles with the item nearest its centre in the
 * middle (the recording length picker of activity_play_filter).
 */
class SnappyRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    init {
        // The helper registers itself as the fling listener, so attaching another snap helper
        // later would throw.
        LinearSnapHelper().attachToRecyclerView(this)
    }
}
