/*
 * Tracks the billing connection state for the dialog. A successful setup triggers the product
 * details query, and PremiumDialogListener stores the result on the dialog. After a disconnect, it
 * reconnects with an inline listener that calls launchBilling on OK instead of querying details
 * again.
 */
package com.app.adscore.bill

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.app.adscore.utils.L

class PremiumDialogStateListener(private val dialog: PremiumDialog) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            L.e(dialog.TAG, " showProducts ~~~~~~")
            dialog.billingClient.queryProductDetailsAsync(dialog.queryProductDetailsParams, PremiumDialogListener(dialog))
        }
    }

    override fun onBillingServiceDisconnected() {
        // flag is set only inside the inline listener's OK callback, and the loop stops once it is
        // true.
        var flag = false
        var i = 1
        // Retry the connection at most three times
        while (i <= 3 && !flag) {
            try {
                dialog.billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            flag = true
                            dialog.launchBilling()
                        }
                    }

                    override fun onBillingServiceDisconnected() {}
                })
            } catch (e: Exception) {
                // Exceptions from startConnection are logged by their message, and the next
                // attempt goes ahead.
                e.message?.let {
                    Log.e(dialog.TAG, it)
                }
            }
            i++
        }
    }

}
