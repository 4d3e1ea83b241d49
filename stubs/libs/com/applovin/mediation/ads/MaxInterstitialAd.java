// Stand-in for MaxInterstitialAd of the AppLovin MAX SDK (applovin-sdk, not served by the
// registry): it is never ready; each load reports onAdLoadFailed with "no fill" (204).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    public static final int NO_FILL = 204;

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener l = listener;
        // With no listener set nothing happens; the real SDK would still request an ad.
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No fill";
            }
        }));
    }

    public boolean isReady() {
        return false;
    }

    /** Shows the ad when one is ready; none ever is. */
    public void showAd() {
    }
}
