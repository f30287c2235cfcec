// Stand-in for Google Play Billing: test switches; not part of the real library. By default the
// user owns nothing and every purchase flow ends cancelled, so the user stays unpaid.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInBilling {
    /** Set by a test to let purchase flows end paid (purchased, not yet acknowledged). */
    public static boolean completeFlowsAsPaid = false;

    static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static int tokens;

    private StandInBilling() {}

    public static void reset() {
        completeFlowsAsPaid = false;
        owned.clear();
    }

    /** A test's own call: the user owns productId (of type BillingClient.ProductType) already. */
    public static Purchase own(String productType, String productId) {
        Purchase purchase = purchase(productId, true);
        owned(productType).add(purchase);
        return purchase;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = owned.get(productType);
        if (list == null) {
            list = new ArrayList<>();
            owned.put(productType, list);
        }
        return list;
    }

    static Purchase purchase(String productId, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject()
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", "token-" + (++tokens))
                    .put("acknowledged", acknowledged)
                    .put("quantity", 1);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
