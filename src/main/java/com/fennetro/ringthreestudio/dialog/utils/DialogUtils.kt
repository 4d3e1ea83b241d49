package com.fennetro.ringthreestudio.dialog.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.mukesh.countrypicker.CountryPicker

object DialogUtils {

    fun showCountryDialog(activity: BaseVMActivity<*>, block: () -> Unit) {
        val picker =
            CountryPicker.Builder().with(activity).listener { block() }.canSearch(true).build()
        picker.showDialog(activity)
    }

    fun showSimpleDialog(context: Context, title: String, text: String, block: () -> Unit) {
        MaterialDialog(context).show {
            title(text = title)
            message(text = text)
            // Only the positive button runs block; cancel just dismisses.
            positiveButton(R.string.ok) {
                block()
            }
            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }
}
