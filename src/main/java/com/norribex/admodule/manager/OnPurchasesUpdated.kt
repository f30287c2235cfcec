/*
 * Passes a billing update and its possibly null purchase list unchanged to handlePurchaseUpdate.
 */
package com.norribex.admodule.manager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

suspend fun PurchaseManager.onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
    handlePurchaseUpdate(result, purchases)
}
