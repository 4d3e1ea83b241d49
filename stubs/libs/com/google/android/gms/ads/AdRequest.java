// Stand-in for AdRequest of Google Mobile Ads (not served by the registry): a request for an ad,
// with the error code the stand-in SDK answers every request with.
package com.google.android.gms.ads;

public class AdRequest {

    /** The request was fine but there is no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
