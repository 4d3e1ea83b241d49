// Stand-in for FullScreenContentCallback of Google Mobile Ads (not served by the registry): what
// happens to a full-screen ad that is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
