/*
 * Makes AdmobNativeBanner's load() default to the splash unit.
 */
package com.app.adscore.admob_ad

/**
 * The full-page native ad of the start screen: AdmobNativeBanner with its own ad unit.
 */
class AdmobNativeSplash : AdmobNativeBanner() {
    override val defaultUnitId: String = AdsManager.NATIVE_SPLASH_UNIT_ID
}
