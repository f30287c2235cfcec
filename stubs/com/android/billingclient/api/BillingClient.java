// Stand-in for Google Play Billing: a client that connects at once and answers from the owned
// purchases of StandInBilling (none unless a test added some); a purchase flow ends cancelled
// unless a test set StandInBilling.completeFlowsAsPaid; not the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Setup succeeds at once on the calling thread, whereas Play Billing binds to the Play
        // Store service and answers later.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        // Only the first product is read, the activity is ignored and no purchase screen opens.
        ProductDetails product = params.getProductDetailsParamsList().get(0).getProductDetails();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInBilling.completeFlowsAsPaid) {
                Purchase purchase = StandInBilling.purchase(product.getProductId(), false);
                StandInBilling.owned(product.getProductType()).add(purchase);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return result(BillingResponseCode.OK);
    }

    List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            list.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        return list;
    }

    List<Purchase> purchases(String productType) {
        return new ArrayList<>(StandInBilling.owned(productType));
    }

    List<PurchaseHistoryRecord> history(String productType) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (Purchase p : StandInBilling.owned(productType)) list.add(new PurchaseHistoryRecord(p.getProducts()));
        return list;
    }

    /** Consuming takes the purchase out of the owned ones. */
    BillingResult consume(String purchaseToken) {
        for (List<Purchase> list : StandInBilling.owned.values()) {
            for (Purchase p : list) {
                if (p.getPurchaseToken().equals(purchaseToken)) {
                    list.remove(p);
                    return result(BillingResponseCode.OK);
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED);
    }

    BillingResult acknowledge(String purchaseToken) {
        for (List<Purchase> list : StandInBilling.owned.values()) {
            for (Purchase p : list) {
                if (p.getPurchaseToken().equals(purchaseToken)) {
                    p.acknowledge();
                    return result(BillingResponseCode.OK);
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED);
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A missing listener or pending-purchases setting is accepted here, whereas Play Billing's
         * build() throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}
