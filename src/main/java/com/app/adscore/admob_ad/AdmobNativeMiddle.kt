/*
 * Makes AdmobNativeBanner's load() request the middle unit by default.
 */
package com.app.adscore.admob_ad

/**
 * The native ad in the middle of a page (the Me tab): AdmobNativeBanner with its own ad unit.
 */
class AdmobNativeMiddle : AdmobNativeBanner() {
    override val defaultUnitId: String = AdsManager.NATIVE_MIDDLE_UNIT_ID
}
