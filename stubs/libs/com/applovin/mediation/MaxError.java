// Stand-in for MaxError of the AppLovin MAX SDK (not served by the registry): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
