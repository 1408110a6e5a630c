package com.zalmelia.probe;

import android.app.Activity;

/**
 * Reads the content of the ad that an ad network's Activity shows, and reports it to the trackers
 * of trackerInfo and adUnitInfo; either may be null.
 */
public abstract class AdTracker {
    protected final Activity activity;
    protected final TrackerInfo trackerInfo;
    protected final AdUnitInfo adUnitInfo;

    public AdTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        this.activity = activity;
        this.trackerInfo = trackerInfo;
        this.adUnitInfo = adUnitInfo;
    }

    /**
     * Subclasses read the ad here and must check both infos for null before reporting.
     */
    public abstract void start();
}
