/*
 * Small data holders for the ad module: the list of test-device ids, a reward's type and amount,
 * and the codes of load failures.
 */
package com.norribex.admodule.data

data class Configuration(val testDeviceId: List<String> = emptyList())

data class RewardAdItem(val type: String, val amount: Int)

/**
 * Why an interstitial did not load.
 */
data class ErrorCode(val code: Int, val message: String?) {
    companion object {
        /**
         * Distinct small integers; callers compare code, not message.
         */
        const val ADS_DISABLED = 1
        const val NO_PLACEMENT = 2
        const val NO_FILL = 3
    }
}
