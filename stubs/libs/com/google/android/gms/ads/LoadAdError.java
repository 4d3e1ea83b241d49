// Stand-in for LoadAdError of Google Mobile Ads (not served by the registry): why an ad did not
// load. The stand-in SDK answers every request with "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
