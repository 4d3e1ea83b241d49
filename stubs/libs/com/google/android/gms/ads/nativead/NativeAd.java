// Stand-in for NativeAd of Google Mobile Ads (not served by the registry): a loaded native ad's
// assets. The stand-in SDK never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
