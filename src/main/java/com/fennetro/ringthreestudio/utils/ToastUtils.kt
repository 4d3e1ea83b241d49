/*
 * Shows a centered toast with a custom layout and suppresses a repeat of the same message within
 * two seconds. The single held instance remembers the last message and time. The companion keeps
 * one Toast, so each new toast cancels the previous one.
 */
package com.fennetro.ringthreestudio.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.main.App

open class ToastUtils {

    var oldMsg = ""
    var oldTime = System.currentTimeMillis()
    var isLock = false

    /**
     * A different message always shows at once; the same message shows again only after more than
     * 2000 ms. For example, a repeat at 1500 ms is dropped, while a repeat at 2500 ms shows and
     * resets the timer. isLock makes a re-entrant call return without showing anything.
     */
    fun showToast(msg: String) {
        if (isLock) return
        isLock = true
        if (oldMsg == msg) {
            if (System.currentTimeMillis() - oldTime > 2000) {
                showMessage(msg)
                oldMsg = msg
                oldTime = System.currentTimeMillis()
            }
        } else {
            showMessage(msg)
            oldMsg = msg
            oldTime = System.currentTimeMillis()
        }
        isLock = false
    }

    object ToastUtilHolder {
        val instance = ToastUtils()
    }

    companion object {

        var toast : Toast? = null

        fun getInstance(): ToastUtils {
            return ToastUtilHolder.instance
        }

        fun showMessage(msg: String) {
            toast?.cancel()
            val view = LayoutInflater.from(App.instance).inflate(R.layout.toast, null)
            view.findViewById<TextView>(R.id.tv_message).text = msg
            toast = Toast(App.instance)
            toast?.duration = Toast.LENGTH_SHORT
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.view = view
            toast?.show()
        }
    }

}
