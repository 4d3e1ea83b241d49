// Stand-in for PurchasesUpdatedListener of Play Billing
// (com.android.billingclient, not served by the registry).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
