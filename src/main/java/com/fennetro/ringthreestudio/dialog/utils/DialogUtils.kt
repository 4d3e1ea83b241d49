/*
 * Helpers for two dialogs. One is a searchable country picker that saves the chosen code, posts a
 * change event and then runs the caller's block. The other is a confirm dialog built with
 * MaterialDialog that runs its block only on OK.
 */
package com.fennetro.ringthreestudio.dialog.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.eventbus.UserCountryChangeEvent
import com.fennetro.ringthreestudio.utils.SuperSp
import com.mukesh.countrypicker.CountryPicker
import org.greenrobot.eventbus.EventBus

object DialogUtils {

    fun showCountryDialog(activity: BaseVMActivity<*>, block: () -> Unit) {
        val picker =
            CountryPicker.Builder().with(activity).listener { country ->
                // The chosen code is what the charts, Settings and radio read; the flag marks
                // the country as asked.
                SuperSp.sharedPreferences.edit().putString("BASE_KEY1", country.code)
                    .putBoolean("BASE_KEY12", true).apply()
                // Posted after apply, which updates the in-memory preferences at once, so
                // subscribers that read the stored code see the new value.
                EventBus.getDefault().post(UserCountryChangeEvent())
                // The caller's block runs last, after the value is stored and the event is sent.
                block()
            }.canSearch(true).build()
        picker.showDialog(activity)
    }

    fun showSimpleDialog(context: Context, title: String, text: String, block: () -> Unit) {
        MaterialDialog(context).show {
            title(text = title)
            message(text = text)
            positiveButton(R.string.ok) {
                block()
            }
            // Cancel only closes the dialog; block is never run on this path.
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }
}
