/*
 * Shows the app-rating dialog and logs an analytics event each time it appears. showRateDialog
 * either shows the dialog at once when check is true, or passes through a chain of
 * shared-preference gates and a random draw. Both paths go through showDialog, and the Boolean
 * result tells the caller whether the dialog was shown.
 */
package com.fennetro.ringthreestudio.rate

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.app.adscore.admob_ad.AdsManager
import com.fennetro.ringthreestudio.dialog.AppRateDialog
import com.fennetro.ringthreestudio.utils.SuperSp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.random.Random

object RateHelper {

    fun showDialog(activity: FragmentActivity){
        val rateDialog = AppRateDialog()
        rateDialog.show(activity.supportFragmentManager, "rate")

        // AdsManager.sContext must be set before this call, or the non-null assertion throws.
        FirebaseAnalytics.getInstance(AdsManager.sContext!!).logEvent(
            "user_rate_app",
            Bundle().apply {
                putString("user_rate_app", "ok")
            })
    }
    fun showRateDialog(activity: FragmentActivity, check:Boolean):Boolean{
        var dialogShown = false
        if (check){
            dialogShown = true
            showDialog(activity)
        }else{
            // 86400000 ms is one day. If BASE_KEY5 is missing, the default 0 makes the difference
            // the whole current time, so this gate passes.
            if ((System.currentTimeMillis() - SuperSp.sharedPreferences.getLong(
                    "BASE_KEY5",
                    0
                )) >= 86400000L ){
                if (SuperSp.sharedPreferences.getInt("BASE_KEY6", 0) >= 3){
                    if (!SuperSp.sharedPreferences.getBoolean(
                            "BASE_KEY7",
                            false
                        )){
                        if (SuperSp.sharedPreferences.getBoolean(
                                "BASE_KEY3",
                                false
                            )){
                            val range = (0..100)
                            // The range 0..100 includes both ends, so a draw of 0 through 15
                            // passes: 16 of 101 values, about 15.8 percent.
                            val randomNumber = range.random(Random)
                            // Show the dialog with a chance of about 15 percent
                            if (15 >= randomNumber){
                                dialogShown = true
                                showDialog(activity)

                            }
                        }

                    }
                }
            }
        }

        return dialogShown
    }
}
