/*
 * Finds the FragmentActivity behind a possibly wrapped Context.
 */
package com.app.adscore.utils

import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.FragmentActivity

object AdsUtils {

    @JvmStatic
    fun findAct(context: Context?): FragmentActivity? {
        context?.let {
            // A context that is not a ContextWrapper ends the search with null.
            return if (it is ContextWrapper) {
                if (it is FragmentActivity) it else findAct(it.baseContext)
            } else null
        }

        return null
    }
}
