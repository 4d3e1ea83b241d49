// Stand-in for AdLoader of Google Mobile Ads (not served by the registry): asks for a native ad.
// The stand-in SDK has none, so each request ends in the listener's onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(
                    new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
        }
    }

    public static class Builder {

        private AdListener adListener;

        /**
         * The context and ad unit id are dropped in this stub; the real builder uses the unit id
         * to choose which ads to request.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** Who gets a loaded native ad (never called here: there is no fill). */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
