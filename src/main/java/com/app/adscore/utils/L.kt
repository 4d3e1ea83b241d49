/*
 * Forwards debug and error messages to android.util.Log; @JvmStatic lets Java call L.d and L.e as
 * static methods.
 */
package com.app.adscore.utils

import android.util.Log

/**
 * The ad module's log.
 */
object L {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
