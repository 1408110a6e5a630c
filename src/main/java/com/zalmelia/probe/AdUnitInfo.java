package com.zalmelia.probe;

/**
 * An ad unit's info, with whom to tell once its content is read.
 */
public final class AdUnitInfo {
    /**
     * This field is fully qualified because this class shares its simple name with the library
     * type.
     */
    public final com.taurusx.ads.core.api.tracker.AdUnitInfo adInfo;
    public final AdInfoUpdater tracker;

    public AdUnitInfo(com.taurusx.ads.core.api.tracker.AdUnitInfo adInfo, AdInfoUpdater tracker) {
        this.adInfo = adInfo;
        this.tracker = tracker;
    }
}
