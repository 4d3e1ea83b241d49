// Stand-in for InitializationStatus of Google Mobile Ads (not served by the registry): what
// initialising reports; the stand-in SDK has no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
