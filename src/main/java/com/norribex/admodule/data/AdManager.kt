/*
 * Holds the remote ads configuration as nested data classes that Gson fills from JSON. Placements
 * link to ad-unit waterfalls: a PlacementItem names its group through adsUnit, a key of
 * adUnitList, and names a backup through another placement key. NativeConfig and CtrConfig tune
 * the close button of native ads. fromJson is the parsing entry point and turns every failure into
 * null.
 */
package com.norribex.admodule.data

import com.google.gson.Gson

/**
 * The ads config, parsed from the JSON of remote key, cache or bundled asset. Every field has a
 * default, so Gson keeps it when the JSON leaves the field out.
 */
data class AdManager(
    val enable: Boolean = false,
    // Milliseconds a screen waits before its native ad is loaded again.
    val nativeInterval: Long = 0L,
    // Milliseconds between two app-open ads; null means the default of the app-open manager.
    val openInterval: Long? = null,
    val adConfig: AdConfig? = null,
    // Ad-unit groups by name; each list is a waterfall, tried in order.
    val adUnitList: Map<String, List<AdUnitItem>>? = null,
    // Placements by the key the code names, e.g. "inter_splash".
    val placementList: Map<String, PlacementItem>? = null,
) {
    /**
     * Reads the enable flag as-is; a JSON without it leaves ads disabled.
     */
    fun isEnable(): Boolean = enable

    companion object {
        /**
         * Returns null for a null, empty or unreadable JSON.
         */
        fun fromJson(json: String?): AdManager? {
            if (json.isNullOrEmpty()) return null
            // Any exception, whether malformed JSON or a type mismatch, yields null rather than a
            // partial config.
            return try {
                Gson().fromJson(json, AdManager::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}

/**
 * Null when the JSON has no appId.
 */
data class AdConfig(val appId: String? = null)

/**
 * adNetwork is kept as a raw string; adUnit is empty when the JSON omits it.
 */
data class AdUnitItem(val adNetwork: String? = null, val adUnit: String = "")

/**
 * Every field has a default, so a placement given as {} is disabled and uses the default native
 * and click-rate settings.
 */
data class PlacementItem(
    val enable: Boolean = false,
    // Name of the ad-unit group in AdManager.adUnitList.
    val adsUnit: String? = null,
    val backupAdmob: BackupAdmob = BackupAdmob(),
    val nativeConfig: NativeConfig = NativeConfig(),
    val ctrConfig: CtrConfig = CtrConfig(),
    // An app-open placement with showDirect is shown without waiting for the interval.
    val showDirect: Boolean? = null,
)

/**
 * Off by default, so a placement without this block gets no backup.
 */
data class BackupAdmob(
    val backupEnable: Boolean = false,
    // Placement whose ad stands in when this placement's waterfall fails.
    val backNativePlacement: String? = null,
    // Seconds before the backup placement is loaded again.
    val timeReload: Long = 0L,
)

/**
 * Defaults to "normal", the string of NativeType.NORMAL; a 3-second countdown and no extra delay.
 */
data class NativeConfig(
    val nativeType: String = NativeType.NORMAL.nativeType,
    // Close-button sizes in dp for a low, normal and high click rate.
    val sizeButtons: List<Int>? = null,
    // Seconds the full-screen native counts down before its close button appears.
    val countTime: Long = 3L,
    // Seconds after the countdown before the close button appears.
    val timeDelay: Long = 0L,
)

/**
 * ctrAdmob is the wanted click rate in percent; tolerance is the band around it, in percentage
 * points, within which the middle close-button size is used.
 */
data class CtrConfig(val ctrAdmob: Double = 30.0, val tolerance: Double = 5.0) {
    fun calculatePercentage(): Double = tolerance
}
