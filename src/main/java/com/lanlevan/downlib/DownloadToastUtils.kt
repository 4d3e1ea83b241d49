/*
 * Shows a short toast with the given ready-made text on the given context.
 */
package com.lanlevan.downlib

import android.content.Context
import android.widget.Toast

object DownloadToastUtils {

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
