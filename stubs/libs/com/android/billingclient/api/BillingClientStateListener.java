// Stand-in for BillingClientStateListener of Play Billing
// (com.android.billingclient, not served by the registry).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
