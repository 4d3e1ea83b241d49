// Stand-in for BillingClient of Play Billing (com.android.billingclient, not served by the
// registry). It connects at once and talks to PlayStoreStandIn, which knows no product and no
// purchase unless a test's own call gives it one: a billing flow waits until a test completes
// it, so nothing else can mark a purchase. Answers come on the main thread, as the real client's
// do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingClient {

    final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always reports OK and never calls onBillingServiceDisconnected, unlike the real client,
        // which binds to the Play service and can fail or lose the connection.
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = PlayStoreStandIn.findProducts(params.productList);
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = PlayStoreStandIn.findPurchases(params.productType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    /** Starts a purchase flow for a product the store offers; it waits for the test to end it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens here: an OK only records the open flow, which stays open until
        // a test calls completePurchase.
        if (params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()
                || !PlayStoreStandIn.startFlow(this, params.productDetailsParamsList.get(0))) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = PlayStoreStandIn.acknowledge(params.purchaseToken)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(code)));
    }

    static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
