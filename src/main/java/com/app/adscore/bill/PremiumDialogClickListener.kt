/*
 * Routes a click by classId: 0 dismisses the dialog, and any other value starts the billing flow.
 */
package com.app.adscore.bill

import android.view.View

class PremiumDialogClickListener(private val dialog: PremiumDialog, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.launchBilling()
            }
        }
    }
}
