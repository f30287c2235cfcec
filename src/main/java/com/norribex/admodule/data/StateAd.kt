package com.norribex.admodule.data

/**
 * Reload gate of one screen: when its native last loaded and whether that load succeeded.
 */
data class StateAdLoaded(var timeLoaded: Long, var isLoaded: Boolean, var isShowed: Boolean)

/**
 * Shows and clicks of one placement.
 */
data class StateAdCTR(var showNumber: Int, var clickNumber: Int) {
    /**
     * Click rate in percent, 0 before the first show.
     */
    fun getCTR(): Double = if (showNumber == 0) 0.0 else clickNumber * 100.0 / showNumber
}
