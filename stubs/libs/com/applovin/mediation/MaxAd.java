// Stand-in for MaxAd of the AppLovin MAX SDK (applovin-sdk, not served by the registry): a loaded
// ad. The stand-in SDK never loads one.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
