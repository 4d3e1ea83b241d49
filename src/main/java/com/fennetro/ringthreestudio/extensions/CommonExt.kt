package com.fennetro.ringthreestudio.extensions

import android.app.Activity

import com.fennetro.ringthreestudio.utils.ToastUtils

/**
 * The Activity receiver is unused; msg goes to shared ToastUtils.
 */
fun Activity.toast(msg: String?) {
    ToastUtils.getInstance().showToast(msg)
}
