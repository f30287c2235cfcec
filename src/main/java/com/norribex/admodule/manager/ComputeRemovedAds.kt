/*
 * Reports ads as removed when a one-time purchase or, failing that, a subscription exists.
 */
package com.norribex.admodule.manager

suspend fun PurchaseManager.computeRemovedAds(): Boolean {
    if (isPurchased()) {
        return true
    }

    return isSubscribed()
}
