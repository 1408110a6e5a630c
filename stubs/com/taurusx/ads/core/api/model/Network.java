// Stand-in for the TaurusX ads SDK's Network (not on Maven Central): the ad networks and their ids.
package com.taurusx.ads.core.api.model;

public enum Network {
    TOUTIAO(1),
    KUAISHOU(2),
    GDT(3),
    MINTEGRAL(4),
    MARKETPLACE(5);

    private final int networkId;

    Network(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }
}
