/*
 * Robolectric tests of PurchaseManager against billing classes steered by StandInBilling: what a
 * test adds with own() is what the client reports as owned, and completeFlowsAsPaid makes a
 * purchase flow end paid instead of cancelled. setUp resets the support state, starts Qonversion,
 * registers a PurchaseCallback that appends its events, and names remove_ads as in-app, vip_month
 * as subscription and coins as NIAP.
 */
package com.norribex.admodule

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.StandInBilling
import com.brarario.filter.AppStart.until
import com.norribex.admodule.AdTestSupport.adManager
import com.norribex.admodule.AdTestSupport.activity
import com.norribex.admodule.AdTestSupport.app
import com.norribex.admodule.AdTestSupport.fetchConfig
import com.norribex.admodule.inter.PurchaseCallback
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.admodule.manager.PurchaseManager
import com.qonversion.android.sdk.Qonversion
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val purchaseManager = PurchaseManager.instance
    private val events = CopyOnWriteArrayList<String>()
    private val isVip get() = DataSaveManager.singleInstance.isVip

    @Before
    fun setUp() {
        AdTestSupport.reset()
        adManager.initQonVersion("QONVERSION_KEY")
        purchaseManager.setCallback(object : PurchaseCallback {
            override fun onBillingSetupFinished() {
                events += "setup"
            }

            override fun onPurchaseSuccess() {
                events += "success"
            }

            override fun onPurchaseFailed() {
                events += "failed"
            }

            override fun onItemSuccess(productId: String, quantity: Int) {
                events += "item $productId x$quantity"
            }
        })
        purchaseManager.setListIAP(listOf("remove_ads")).setListSUB(listOf("vip_month")).setListNIAP(listOf("coins"))
    }

    /**
     * The manager is a shared instance, so its connection is ended after every test.
     */
    @After
    fun tearDown() = purchaseManager.onDestroyPurchase()

    private fun initBilling() = runBlocking { purchaseManager.initBilling(app) }

    @Test
    fun `billing answers unpaid, so there is no VIP and a purchase flow fails`() {
        // VIP is set true first, and with nothing owned the billing setup must clear it, which
        // shows the flag comes from billing.
        DataSaveManager.singleInstance.setIsVip(true)
        initBilling()
        assertFalse(isVip)
        assertEquals(listOf("setup"), events)
        assertEquals("$0.99", purchaseManager.getPrice("remove_ads"))
        assertEquals("$0.99/month", purchaseManager.getSubscriptionPriceWithPeriod("vip_month"))
        purchaseManager.purchaseSub(activity(), "vip_month")
        // The cancelled result is posted to the main looper, so the check waits in until for the
        // second event.
        until { events.size == 2 }
        assertEquals("failed", events.last())
        assertFalse(isVip)
    }

    @Test
    fun `VIP comes from an owned subscription or remove-ads product, and turns ads off`() {
        fetchConfig()
        // Owning coins alone gives no VIP; only the subscription or remove_ads does, as the later
        // steps show.
        StandInBilling.own(ProductType.INAPP, "coins")
        initBilling()
        assertFalse(isVip)

        StandInBilling.own(ProductType.SUBS, "vip_month")
        initBilling()
        assertTrue(isVip)
        // VIP turns ads off in the config.
        assertFalse(ConfigManager.singleInstance.isEnable)
        runBlocking { purchaseManager.restorePurchases(app) }
        assertEquals("success", events.last())

        StandInBilling.reset()
        StandInBilling.own(ProductType.INAPP, "remove_ads")
        initBilling()
        assertTrue(isVip)
    }

    @Test
    fun `a paid purchase is acknowledged, makes VIP and is synced to Qonversion, and an item is consumed`() {
        // A paid flow adds an unacknowledged purchase and reports OK, and the manager must then
        // acknowledge it, grant VIP and sync Qonversion exactly once more.
        StandInBilling.completeFlowsAsPaid = true
        initBilling()
        val synced = Qonversion.syncCount
        purchaseManager.purchasePremium(activity(), "remove_ads")
        until { "success" in events }
        assertTrue(isVip)
        assertEquals(synced + 1, Qonversion.syncCount)

        purchaseManager.purchaseItem(activity(), "coins")
        // Consuming removes coins from the owned purchases, and the callback reports them as one
        // item.
        until { events.last().startsWith("item") }
        assertEquals("item coins x1", events.last())
    }
}
