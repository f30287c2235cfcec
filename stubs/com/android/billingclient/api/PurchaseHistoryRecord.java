// Stand-in for Google Play Billing: a past purchase; not the real library.
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final List<String> products;

    PurchaseHistoryRecord(List<String> products) {
        this.products = products;
    }

    public List<String> getProducts() {
        return products;
    }
}
