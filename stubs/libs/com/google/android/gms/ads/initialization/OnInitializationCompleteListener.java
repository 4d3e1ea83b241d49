// Stand-in for OnInitializationCompleteListener of Google Mobile Ads (not served by the registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
