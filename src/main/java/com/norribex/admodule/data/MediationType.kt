/*
 * Names the network that served a mediated AdMob response, judged by the adapter class name.
 */
package com.norribex.admodule.data

enum class MediationType {
    ADMOB,
    APPLOVIN,
    FAN;

    companion object {
        /**
         * Maps the mediation adapter class name of an AdMob response; anything else is ADMOB.
         */
        fun getMediation(adapterClassName: String?): MediationType {
            // Lowercased, so case in the class name does not matter; null reads as empty and so
            // gives ADMOB. A name containing both words gives FAN, because facebook is tested
            // first.
            val name = adapterClassName.orEmpty().lowercase()
            return when {
                "facebook" in name -> FAN
                "applovin" in name -> APPLOVIN
                else -> ADMOB
            }
        }
    }
}
