/*
 * Counts elapsed time on the main thread by re-posting one Runnable every delay ms and reporting
 * the running total to a listener. Pause keeps the total, stop clears it, and start continues from
 * whatever total remains.
 */
package com.brarario.filter.utils

import android.os.Handler
import android.os.Looper

class Timer(listener: OnTimerTickListener, delay: Long) {

    private val handler: Handler
    private lateinit var runnable: Runnable
    private var delay: Long
    var duration = 0L
        private set

    init {
        handler = Handler(Looper.getMainLooper())
        this.delay = delay
        // Re-posts itself every delay and reports the elapsed time
        runnable = Runnable {
            // The total grows before it is reported, so with a delay of 100 the first tick reports
            // 100.
            duration += this.delay
            handler.postDelayed(runnable, this.delay)
            listener.onTimerTick(duration)
        }
    }

    fun start() {
        handler.postDelayed(runnable, delay)
    }

    fun pause() {
        handler.removeCallbacks(runnable)
    }

    fun stop() {
        handler.removeCallbacks(runnable)
        duration = 0L
    }

    interface OnTimerTickListener {
        fun onTimerTick(duration: Long)
    }
}
