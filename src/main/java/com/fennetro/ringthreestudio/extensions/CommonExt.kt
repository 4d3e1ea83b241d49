/*
 * Shorthand extensions: an activity toast through ToastUtils and three View visibility setters.
 */
package com.fennetro.ringthreestudio.extensions

import android.app.Activity
import android.view.View

import com.fennetro.ringthreestudio.utils.ToastUtils

fun Activity.toast(msg: String?) {
    // A null message is passed on as an empty string.
    ToastUtils.getInstance().showToast(msg ?: "")
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hidden() {
    visibility = View.INVISIBLE
}
