/*
 * Starts Qonversion and syncs purchases with it. initialize must run before onVersionPurchase,
 * which otherwise only logs and returns.
 */
package com.norribex.admodule.analytics.qonversion

import android.content.Context
import android.util.Log
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QLaunchMode

/**
 * Qonversion in analytics mode: the app bills through Play itself and only tells Qonversion of
 * each purchase.
 */
object QOnVersionConfig {
    private const val TAG = "QOnVersionConfig"
    /**
     * Set only by initialize, and checked before any call into Qonversion.shared.
     */
    private var isInitialized = false

    fun initialize(context: Context, projectKey: String) {
        Qonversion.initialize(QonversionConfig.Builder(context, projectKey, QLaunchMode.Analytics).build())
        isInitialized = true
    }

    fun onVersionPurchase() {
        if (!isInitialized) {
            Log.d(TAG, "onVersionPurchase: Qonversion not initialized")
            return
        }
        // Asks Qonversion to sync the purchases the app made through Play.
        Qonversion.shared.syncPurchases()
    }
}
