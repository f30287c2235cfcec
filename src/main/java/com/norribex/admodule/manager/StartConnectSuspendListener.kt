/*
 * Resumes a suspended coroutine from billing connection callbacks, with the setup result on
 * completion or null on disconnection.
 */
package com.norribex.admodule.manager

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StartConnectSuspendListener(private val continuation: CancellableContinuation<BillingResult?>) :
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only the first callback resumes it. A second resume would throw.
        if (continuation.isActive) {
            continuation.resume(billingResult)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

}
