/*
 * Callbacks for billing setup and purchase results, including the bought product's quantity.
 */
package com.norribex.admodule.inter

interface PurchaseCallback {
    fun onBillingSetupFinished()

    fun onPurchaseSuccess()

    fun onPurchaseFailed()

    fun onItemSuccess(productId: String, quantity: Int)
}
