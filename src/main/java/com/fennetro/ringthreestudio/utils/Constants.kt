/*
 * Holds the shared search key string. Initialising the object also reads the app name through
 * App.instance.
 */
package com.fennetro.ringthreestudio.utils

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.main.App

object Constants {
private val appName: String = App.instance.getString(R.string.app_name)

@JvmField
val SEARCH_KEY = "search_key"
}
