/*
 * Reads app settings from shared preferences. getAppConfig parses JSON stored under BASE_KEY9, and
 * isLoyalFansUser tests a stored timestamp and counters held in two preference stores.
 */
package com.fennetro.ringthreestudio.config

import android.text.TextUtils
import com.app.adscore.utils.SuperAdSp
import com.fennetro.ringthreestudio.utils.SuperSp
import com.google.gson.Gson

object AppUtils {
    @JvmStatic
    fun getAppConfig(): AppUpdateBean {
        var info: AppUpdateBean
        val config =
            SuperSp.sharedPreferences.getString("BASE_KEY9", "")
        // Blank stored text and any parse exception both fall back to a bean holding the field
        // defaults.
        try {
            if (!TextUtils.isEmpty(config)) {
                info = Gson().fromJson(config, AppUpdateBean::class.java)
            } else {
                info = AppUpdateBean()
            }
        } catch (ex: Exception) {
            info = AppUpdateBean()
        }
        return info
    }

    @JvmStatic
    fun isLoyalFansUser(): Boolean {
        // two days in milliseconds
        val installDays = 172800000L
        // A stored time of 0 returns false at once.
        return if (SuperAdSp.sharedPreferences.getLong("BASE_KEY3", 0L) == 0L) {
            false
        } else {
            // This reads the same key name from a different store; when it is true, BASE_KEY7 must
            // also reach 10. E.g. a time stored 49 hours ago with BASE_KEY4 = 12 and BASE_KEY7 = 3
            // gives true only when this flag is false.
            if (SuperSp.sharedPreferences.getBoolean("BASE_KEY3", false))
                (System.currentTimeMillis() - SuperAdSp.sharedPreferences.getLong("BASE_KEY3", 0L) >= installDays
                        && SuperAdSp.sharedPreferences.getInt("BASE_KEY4", 0) >= 10
                        && SuperAdSp.sharedPreferences.getInt("BASE_KEY7", 0) >= 10)
            else {
                (System.currentTimeMillis() - SuperAdSp.sharedPreferences.getLong("BASE_KEY3", 0L) >= installDays
                        && SuperAdSp.sharedPreferences.getInt("BASE_KEY4", 0) >= 10)
            }
        }
    }

}
