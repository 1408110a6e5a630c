package com.zalmelia.probe.fullscreen;

import android.app.Activity;

import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;
import com.zalmelia.probe.reward.GdtTitleScraper;

/**
 * Reads the ad's title and description from the Activity's visible TextViews, as GdtTitleScraper does.
 */
public final class NathFullScreenTracker extends GdtTitleScraper {
    /**
     * All behaviour is inherited, and the constructor only passes its arguments on, unchanged.
     */
    public NathFullScreenTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        super(activity, trackerInfo, adUnitInfo);
    }
}
