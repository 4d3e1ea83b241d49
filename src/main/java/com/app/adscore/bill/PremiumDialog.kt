/*
 * Shows a subscription offer dialog backed by a Play Billing client that is built when the dialog
 * is constructed. initView wires the close and subscribe buttons and starts the connection. Once
 * connected, product details arrive through PremiumDialogListener, which stores detail and
 * selectedOfferToken and shows the price. launchBilling needs both values, so the subscribe button
 * does nothing until that query succeeds. Purchase results and the purchase query made on resume
 * both come back to PremiumDialogListener, which hands purchases to verifySubPurchase for
 * acknowledgment.
 */
package com.app.adscore.bill

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.app.adscore.databinding.PremiumDialogLayoutBinding
import com.app.adscore.utils.L

class PremiumDialog(context: Activity) : BaseDialogA<PremiumDialogLayoutBinding>(PremiumDialogLayoutBinding::inflate) {

    val TAG = "PremiumDialog"
    @JvmField
    val context = context
    lateinit var billingClient: BillingClient
    /**
     * Both this and selectedOfferToken stay null until a successful product details response, and
     * launchBilling checks them together.
     */
    var detail: ProductDetails? = null
    var selectedOfferToken: String? = null

    /**
     * Requests a single subscription product. onBillingSetupFinished passes these params to
     * queryProductDetailsAsync.
     */
    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
        listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("vela_p_01")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
        ),
    ).build()

    init {
        // The purchases listener is set here, so the result of every billing flow reaches
        // PremiumDialogListener.onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(PremiumDialogListener(this)).enablePendingPurchases().build()
    }

    override fun initView() {
        binding.close.setOnClickListener(PremiumDialogClickListener(this, 0))
        binding.btnSub.setOnClickListener(PremiumDialogClickListener(this, 1))
        billingClient.startConnection(PremiumDialogStateListener(this))
    }

    override fun onResume() {
        super.onResume();
        // Acknowledge subscriptions that were bought but not yet acknowledged
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(
            queryPurchasesParams,
            PremiumDialogListener(this)
        )
    }

    /**
     * Returns without doing anything while the details or the offer token are missing, for example
     * before the product query completes or after it has failed.
     */
    fun launchBilling() {
        if (detail != null && selectedOfferToken != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(detail!!)
                    .setOfferToken(selectedOfferToken!!)
                    .build()
            )

            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setIsOfferPersonalized(true)
                    .build()
            billingClient.launchBillingFlow(context, billingFlowParams)
            L.e(TAG," user click buy button")
        }
    }

    /**
     * Acknowledges by purchase token alone. The response is only logged, and an unacknowledged
     * purchase is picked up again by the next onResume query.
     */
    fun verifySubPurchase(purchase: Purchase) {
        L.e(TAG, "购买后状态回调 verifySubPurchase====purchase.token =${
            purchase.purchaseToken
        }")
        val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(ackPurchaseParams, PremiumDialogListener(this))
    }
}
