// Stand-in for the Play Store behind Play Billing (com.android.billingclient, not served by the
// registry); not part of the billing API. It holds the products and purchases of this process.
// It starts empty and only a test's own call adds a product or ends a purchase flow: nothing else
// can mark a purchase.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreStandIn {

    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static BillingClient flowClient;
    private static ProductDetails flowProduct;

    private PlayStoreStandIn() {
    }

    /** For tests: the store offers a subscription with one offer of one pricing phase. */
    public static synchronized ProductDetails addSubscription(String productId, String offerToken, String formattedPrice) {
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(
                Collections.singletonList(new ProductDetails.PricingPhase(formattedPrice)));
        ProductDetails details = new ProductDetails(productId, BillingClient.ProductType.SUBS,
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(offerToken, phases)));
        products.put(productId, details);
        return details;
    }

    /** For tests: the product of the purchase flow now open, or null when none is open. */
    public static synchronized ProductDetails getFlowProduct() {
        return flowProduct;
    }

    /**
     * For tests: the user pays in the open purchase flow. The store keeps an unacknowledged
     * purchase and tells the client that launched the flow; false when no flow is open.
     */
    public static synchronized boolean completePurchase() {
        if (flowProduct == null) {
            return false;
        }
        Purchase purchase = new Purchase(flowProduct.getProductId(), flowProduct.getProductType(),
                UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED);
        purchases.add(purchase);
        PurchasesUpdatedListener listener = flowClient.purchasesUpdatedListener;
        flowClient = null;
        flowProduct = null;
        if (listener != null) {
            List<Purchase> list = Collections.singletonList(purchase);
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onPurchasesUpdated(BillingClient.result(BillingClient.BillingResponseCode.OK), list));
        }
        return true;
    }

    /** For tests: forget every product, purchase and open flow. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        flowClient = null;
        flowProduct = null;
    }

    static synchronized List<ProductDetails> findProducts(List<QueryProductDetailsParams.Product> wanted) {
        List<ProductDetails> found = new ArrayList<>();
        if (wanted != null) {
            for (QueryProductDetailsParams.Product product : wanted) {
                ProductDetails details = products.get(product.productId);
                if (details != null && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    static synchronized List<Purchase> findPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getProductType().equals(productType)) {
                found.add(purchase);
            }
        }
        return found;
    }

    static synchronized boolean startFlow(BillingClient client, BillingFlowParams.ProductDetailsParams params) {
        if (params.productDetails == null || products.get(params.productDetails.getProductId()) == null) {
            return false;
        }
        flowClient = client;
        flowProduct = params.productDetails;
        return true;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }
}
