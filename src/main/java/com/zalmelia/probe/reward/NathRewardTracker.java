package com.zalmelia.probe.reward;

import android.app.Activity;

import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;

/**
 * Reads the ad's title and description from the Activity's visible TextViews, as GdtTitleScraper does.
 */
public final class NathRewardTracker extends GdtTitleScraper {
    /**
     * All behaviour is inherited, and the constructor only passes arguments on.
     */
    public NathRewardTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        super(activity, trackerInfo, adUnitInfo);
    }
}
