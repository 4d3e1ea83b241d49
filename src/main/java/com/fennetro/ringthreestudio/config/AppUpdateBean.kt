/*
 * Holds app settings that Gson decodes from JSON, where each SerializedName key may differ from
 * the Kotlin field name. Field initializers act as defaults when a key is missing, and equals,
 * hashCode and toString all cover the same eight fields.
 */
package com.fennetro.ringthreestudio.config

import com.google.gson.annotations.SerializedName

class AppUpdateBean {
    @JvmField
    @SerializedName("mode")
    var mode = 1

    /**
     * Parsing matches the JSON key no_food, not this field's name.
     */
    @JvmField
    @SerializedName("no_food")
    var disable_splash_ads = false // 是否禁止冷启动广告
    @JvmField
    @SerializedName("first_launch_ad_show")
    var first_launch_show_splash_ads = true
    @JvmField
    @SerializedName("ad_type_n_percent")
    var ad_type_native_percent = 100 // 原生广告占用百分比
    @JvmField
    @SerializedName("sp_end_enter")
    var sp_direct_enter = false // 是否跳过等待直接进入
    @JvmField
    @SerializedName("sp_percent_enter")
    var sp_percent_direct_enter = 100

    /**
     * Stays null when hot_keys is missing, so callers must handle null.
     */
    @JvmField
    @SerializedName("hot_keys")
    var hotKeys: List<String>? = null

    /**
     * Defaults to true, so only an explicit false under key db turns it off.
     */
    @JvmField
    @SerializedName("db")
    var enableDownload: Boolean = true

    override fun toString(): String {
        return "AppUpdateBean(mode=$mode, disable_splash_ads=$disable_splash_ads, first_launch_show_splash_ads=$first_launch_show_splash_ads, ad_type_native_percent=$ad_type_native_percent, sp_direct_enter=$sp_direct_enter, sp_percent_direct_enter=$sp_percent_direct_enter, hotKeys=$hotKeys, enableDownload=$enableDownload)"
    }

    /**
     * hotKeys uses list equality, so two beans holding separate but equal lists still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppUpdateBean) return false

        if (mode != other.mode) return false
        if (disable_splash_ads != other.disable_splash_ads) return false
        if (first_launch_show_splash_ads != other.first_launch_show_splash_ads) return false
        if (ad_type_native_percent != other.ad_type_native_percent) return false
        if (sp_direct_enter != other.sp_direct_enter) return false
        if (sp_percent_direct_enter != other.sp_percent_direct_enter) return false
        if (hotKeys != other.hotKeys) return false
        if (enableDownload != other.enableDownload) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, and booleans count as 1 or
     * 0; e.g. a default bean starts at mode 1, then becomes 31*1+0 = 31 after disable_splash_ads.
     */
    override fun hashCode(): Int {
        var result = mode
        result = 31 * result + (if (disable_splash_ads) 1 else 0)
        result = 31 * result + (if (first_launch_show_splash_ads) 1 else 0)
        result = 31 * result + ad_type_native_percent
        result = 31 * result + (if (sp_direct_enter) 1 else 0)
        result = 31 * result + sp_percent_direct_enter
        result = 31 * result + (hotKeys?.hashCode() ?: 0)
        result = 31 * result + (if (enableDownload) 1 else 0)
        return result
    }


}
