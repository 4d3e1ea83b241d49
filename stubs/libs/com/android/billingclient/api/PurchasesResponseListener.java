// Stand-in for PurchasesResponseListener of Play Billing
// (com.android.billingclient, not served by the registry).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
