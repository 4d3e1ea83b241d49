/*
 * readText() loads the whole asset into memory as UTF-8, and use() closes the reader whether
 * reading succeeds or throws.
 */
package com.fennetro.ringthreestudio.utils

import android.content.Context

object FileUtils {
    /** The asset's text, or null when it cannot be read. */
    @JvmStatic
    fun loadJSONFromAsset(context: Context, name: String): String? {
        return try {
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
