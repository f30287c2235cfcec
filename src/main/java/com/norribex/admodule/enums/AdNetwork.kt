/*
 * Lists the ad networks a configured unit can belong to, and maps a unit's network name onto them.
 */
package com.norribex.admodule.enums

enum class AdNetwork {
    ADMOB,
    APPLOVIN,
    ADX;

    companion object {
        /**
         * Case-insensitive; an unknown or null name gives null.
         */
        fun getNetwork(name: String?): AdNetwork? = entries.firstOrNull { it.name.equals(name, true) }
    }
}
