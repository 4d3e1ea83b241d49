/*
 * Forwards to android.util.Log; @JvmStatic gives Java callers plain static calls.
 */
package com.fennetro.ringthreestudio.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
