/*
 * Holds three private SharedPreferences files, each named from the package name plus its own
 * suffix. They are opened when the object is first accessed, so App.instance must already be set
 * by then.
 */
package com.fennetro.ringthreestudio.utils

import android.content.Context
import com.fennetro.ringthreestudio.main.App

object SuperSp {

    val sharedPreferences = App.instance.getSharedPreferences("${App.instance.packageName}_prefs_internal", Context.MODE_PRIVATE)

    val cacheSp = App.instance.getSharedPreferences("${App.instance.packageName}_queue_prefs_cache", Context.MODE_PRIVATE)
    val homeCacheSp = App.instance.getSharedPreferences("${App.instance.packageName}_home_prefs_cache", Context.MODE_PRIVATE)

}
