/*
 * Calls consumeItem for each product id that isNIAPProduct accepts and noConsume otherwise, once
 * per product id.
 */
package com.norribex.admodule.manager

import com.android.billingclient.api.Purchase

suspend fun PurchaseManager.handlePurchaseProducts(purchase: Purchase) {
    purchase.products.forEach { productId ->
        if (isNIAPProduct(productId)) {
            consumeItem(purchase)
        } else {
            noConsume(purchase)
        }
    }
}
