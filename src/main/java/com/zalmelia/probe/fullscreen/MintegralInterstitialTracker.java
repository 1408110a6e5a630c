package com.zalmelia.probe.fullscreen;

import android.app.Activity;

import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;
import com.zalmelia.probe.reward.MintegralRewardTracker;

/**
 * Reads the CampaignEx that MTGInterstitialActivity holds, as MintegralRewardTracker reads the reward video's.
 */
public final class MintegralInterstitialTracker extends MintegralRewardTracker {
    /**
     * All reading is inherited, and the constructor passes its arguments to the parent tracker
     * unchanged.
     */
    public MintegralInterstitialTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        super(activity, trackerInfo, adUnitInfo);
    }
}
