// Stand-in for the TaurusX ads SDK's AdUnitInfo (not on Maven Central): one ad unit.
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class AdUnitInfo {
    private final AdContentInfo adContentInfo;

    public AdUnitInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }
}
