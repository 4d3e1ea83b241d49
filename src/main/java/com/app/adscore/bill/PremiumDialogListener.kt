/*
 * Receives every Play Billing callback the dialog registers: purchase queries, purchase updates,
 * acknowledgments and product details. A fresh instance is made for each request and holds only
 * the dialog, so all state lives in the dialog's fields and in the SuperAdSp preferences. Product
 * details fill in the dialog's detail, offer token and price. Purchased subscriptions go to
 * verifySubPurchase and set BASE_KEY15 to true.
 */
package com.app.adscore.bill

import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.app.adscore.utils.AdsUtils
import com.app.adscore.utils.L
import com.app.adscore.utils.SuperAdSp

class PremiumDialogListener(private val dialog: PremiumDialog) : PurchasesResponseListener,
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    /**
     * A purchase is acknowledged and sets BASE_KEY15 only if it is PURCHASED and not yet
     * acknowledged. Pending or already acknowledged purchases change nothing, and a non-OK result
     * is ignored.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            loop@ for (purchase in list) {
                val state: Int = purchase.purchaseState
                if (state == Purchase.PurchaseState.PURCHASED) {
                    val acknowledged = purchase.isAcknowledged
                    if (!acknowledged) {
                        dialog.verifySubPurchase(purchase)
                        SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", true).apply()
                    }
                } else {
                    continue@loop
                }
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) return
        // Always takes the first product and its first subscription offer, so the offer token and
        // the displayed price come from the same offer.
        dialog.detail = productDetailsList[0]
        dialog.selectedOfferToken = productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken!!

        Log.e(dialog.TAG, "detail ${dialog.detail}")
        Log.e(dialog.TAG, "selectedOfferToken ${dialog.selectedOfferToken}")

        val price = productDetailsList[0].subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0].formattedPrice
        // The text is set through the view's post, so it runs on the UI thread. If the binding is
        // gone, nothing is shown.
        dialog._binding?.price?.post { dialog._binding?.price?.text = price }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        // Keeps only completed purchases. For example, an OK result whose only purchase is PENDING
        // gives an empty list, which takes the else branch and closes the dialog without setting
        // BASE_KEY15.
        val purchased = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.orEmpty()
        if (responseCode == BillingClient.BillingResponseCode.OK && purchased.isNotEmpty()) {
            for (purchase in purchased) {
                dialog.verifySubPurchase(purchase)
            }
            Toast.makeText(dialog.context, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT)
                .show()
            SuperAdSp.sharedPreferences.edit().putBoolean("BASE_KEY15", true).apply()
            // After acknowledgment, the dialog closes and the activity found by AdsUtils.findAct
            // is recreated.
            dialog.dismiss()
            AdsUtils.findAct(dialog.context)?.recreate()
            L.e(dialog.TAG, "购买后状态回调 billingResult.responseCode=OK")
        } else {
            try {
                // Cancelled, failed and pending outcomes also close the dialog. State loss is
                // allowed, and any exception thrown while dismissing is swallowed.
                dialog.dismissAllowingStateLoss()
            } catch (_: Exception){

            }
            L.e(dialog.TAG, "购买后状态回调 billingResult.responseCode=other status${responseCode}")
        }

    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        L.e(dialog.TAG, "verifySubPurchase billingResult.responseCode =${billingResult.responseCode}")
    }
}
