/*
 * Callbacks for dragging list items and swiping them by position.
 */
package com.brarario.filter.base

interface ItemTouchListener {
    fun onMove(oldPosition: Int, newPosition: Int)
    fun onMoveFinished(oldPosition: Int, newPosition: Int)
    fun swipe(position: Int, direction: Int)
}
