// Stand-in for the AppLovin MAX SDK: a loaded ad; not the real SDK.
package com.applovin.mediation;

/**
 * Only the network name is offered here; the real interface has many more getters.
 */
public interface MaxAd {
    String getNetworkName();
}
