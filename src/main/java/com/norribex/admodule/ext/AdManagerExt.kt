/*
 * Helpers that read the ad config for the managers. They look up a placement by key, find its
 * ad-unit group, keep only the AdMob units in waterfall order and take the head of that list.
 * firstAdmobUnit chains these steps and also checks the global and per-placement enable flags. So
 * banners, app-open and reward ads get either one unit or null.
 */
package com.norribex.admodule.ext

import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.manager.ConfigManager

/**
 * Null when the key, the manager or its placement map is null, or when the key is absent.
 */
fun AdManager?.getPlacementItem(key: String?): PlacementItem? = key?.let { this?.placementList?.get(it) }

/**
 * The units of an ad-unit group in waterfall order, or null when the group is unknown.
 */
fun AdManager.getAdUnitsCollection(key: String?): Collection<AdUnitItem>? = key?.let { adUnitList?.get(it) }

/**
 * The AdMob units of the placement in waterfall order: interstitials, banners, app-open and reward
 * ads have AdMob managers only.
 */
fun AdManager.getAdmobUnits(placementItem: PlacementItem): List<AdUnitItem> =
    getAdUnitsCollection(placementItem.adsUnit)?.filter { AdNetwork.getNetwork(it.adNetwork) == AdNetwork.ADMOB }.orEmpty()

/**
 * The next unit of a waterfall to try; the caller removes the units that failed.
 */
fun List<AdUnitItem>.getAdUnit(): AdUnitItem? = firstOrNull()

/**
 * The first AdMob unit of the placement, or null when ads or the placement are off: banners,
 * app-open and reward ads load that one.
 */
fun ConfigManager.firstAdmobUnit(placementKey: String): AdUnitItem? {
    val adManager = adManagement
    return adManager.getPlacementItem(placementKey)
        ?.takeIf { isEnable && it.enable }
        ?.let { adManager?.getAdmobUnits(it)?.getAdUnit() }
}
