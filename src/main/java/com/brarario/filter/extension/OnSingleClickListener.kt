/*
 * Drops repeat taps: onSingleClick runs only if more than 300 ms of uptime passed since the
 * previous tap, and every tap, dropped or not, restarts that interval.
 */
package com.brarario.filter.extension

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    companion object {
        private const val MIN_CLICK_INTERVAL = 300L
    }

    abstract fun onSingleClick(v: View)

    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        onSingleClick(v)
    }
}
