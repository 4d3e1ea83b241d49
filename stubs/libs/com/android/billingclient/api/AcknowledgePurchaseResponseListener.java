// Stand-in for AcknowledgePurchaseResponseListener of Play Billing
// (com.android.billingclient, not served by the registry).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
