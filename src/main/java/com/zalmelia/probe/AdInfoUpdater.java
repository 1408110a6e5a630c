package com.zalmelia.probe;

/**
 * Told by a tracker once it has read the ad's content into the ad info.
 */
public interface AdInfoUpdater {
    /**
     * Line-item info and ad-unit info each arrive through their own call.
     */
    void updateTrackInfo(com.taurusx.ads.core.api.tracker.TrackerInfo trackerInfo);

    void updateAdUnitInfo(com.taurusx.ads.core.api.tracker.AdUnitInfo adUnitInfo);
}
