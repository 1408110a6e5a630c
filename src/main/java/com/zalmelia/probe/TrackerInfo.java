package com.zalmelia.probe;

/**
 * A line item's ad info, with whom to tell once its content is read.
 */
public final class TrackerInfo {
    /**
     * This field is fully qualified because this class shares its simple name with the library
     * type.
     */
    public final com.taurusx.ads.core.api.tracker.TrackerInfo adInfo;
    public final AdInfoUpdater tracker;

    public TrackerInfo(com.taurusx.ads.core.api.tracker.TrackerInfo adInfo, AdInfoUpdater tracker) {
        this.adInfo = adInfo;
        this.tracker = tracker;
    }
}
