/*
 * Drives PremiumDialog against PlayStoreStandIn. The product set up in the store decides whether a
 * price is shown and whether Subscribe starts a purchase flow. Only a completed purchase marks
 * SuperAdSp as premium and closes the dialog. setUp clears both the preferences and the store, so
 * each test starts with no product and no premium flag.
 */
package com.app.adscore

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.PlayStoreStandIn
import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.bill.PremiumDialog
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: the premium dialog against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumDialogTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AdsManager.sContext = RuntimeEnvironment.getApplication()
        SuperAdSp.sharedPreferences.edit().clear().commit()
        PlayStoreStandIn.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * show commits the fragment through the looper, so the test waits for the dialog's view before
     * anything looks inside it.
     */
    private fun open(): PremiumDialog {
        val dialog = PremiumDialog(activity)
        dialog.show(activity.supportFragmentManager, "premium")
        waitUntil { dialog.view != null }
        return dialog
    }

    @Test
    fun subscribingStoresThePurchaseAndCloses() {
        PlayStoreStandIn.addSubscription("vela_p_01", "offer-1", "$4.99")
        val dialog = open()
        val price = dialog.requireView().findViewById<TextView>(R.id.price)
        waitUntil { price.text == "$4.99" }

        dialog.requireView().findViewById<TextView>(R.id.btn_sub).performClick()
        assertEquals("vela_p_01", PlayStoreStandIn.getFlowProduct()?.productId)
        // Starting the flow does not grant premium by itself; premium comes only after
        // completePurchase below.
        assertFalse(SuperAdSp.isPremium())

        // completePurchase returns true here because a flow for vela_p_01 is open; with no flow it
        // returns false, as the second test checks.
        assertTrue(PlayStoreStandIn.completePurchase())
        waitUntil { SuperAdSp.isPremium() }
        waitUntil { !dialog.isAdded }
    }

    @Test
    fun withoutProductNothingIsBoughtAndCloseDismisses() {
        val dialog = open()
        // The empty product answer leaves the price blank and Subscribe starts no purchase.
        waitUntil { dialog.detail == null && dialog.requireView().findViewById<TextView>(R.id.price).text.isEmpty() }
        dialog.requireView().findViewById<TextView>(R.id.btn_sub).performClick()
        // With no product detail, Subscribe starts no flow, so there is nothing to complete
        // either.
        assertNull(PlayStoreStandIn.getFlowProduct())
        assertFalse(PlayStoreStandIn.completePurchase())

        dialog.requireView().findViewById<View>(R.id.close).performClick()
        waitUntil { !dialog.isAdded }
        assertFalse(SuperAdSp.isPremium())
    }
}
