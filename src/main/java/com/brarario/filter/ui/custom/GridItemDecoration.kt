package com.brarario.filter.ui.custom

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarario.filter.extension.dpToPx

class GridItemDecoration(context: Context,spanCount: Int,dp: Float=10f): RecyclerView.ItemDecoration() {
        var dp: Float
    init {
        this.dp = dp
    }

    var spanCount: Int
    init {
        this.spanCount = spanCount
    }
    /**
     * Padding is worked out once here, so changing dp later does not change the offsets.
     */
    private var padding: Int = dp.toInt().dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // gives the current item position
        val position: Int = parent.getChildAdapterPosition(view)
        // gives the column index of the current item position
        val currentColumn = position % spanCount
        // calculate left and right offset
        val left = padding * currentColumn / spanCount
        // With padding 30 and three columns, the left/right offsets are 0/20, 10/10 and 20/0. Each
        // gap between neighbours adds up to 30, and the outer edges get none.
        val right = padding - (currentColumn + 1) * padding / spanCount
        // set left and right offset
        outRect.left = left
        outRect.right = right
        // in case the item is not in the first row, set top offset
        if (position >= spanCount) outRect.top = padding
    }
}
