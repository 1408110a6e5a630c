/*
 * Maps the class name of a shown activity to the tracker that reads ad content from it, and starts
 * that tracker. The name is checked against the reward list first, then the full-screen list, and
 * any other name is ignored. isAdActivity answers the same membership question against a combined
 * list without starting anything. All lists are fixed at class load and matched by exact class
 * name, so subclasses of these activities are not recognised.
 */
package com.zalmelia.probe.util;

import android.app.Activity;

import com.zalmelia.probe.AdTracker;
import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;
import com.zalmelia.probe.fullscreen.KsFullScreenTracker;
import com.zalmelia.probe.fullscreen.MintegralInterstitialTracker;
import com.zalmelia.probe.fullscreen.NathFullScreenTracker;
import com.zalmelia.probe.fullscreen.TtFullScreenTracker;
import com.zalmelia.probe.reward.GdtTitleScraper;
import com.zalmelia.probe.reward.KsRewardTracker;
import com.zalmelia.probe.reward.MintegralRewardTracker;
import com.zalmelia.probe.reward.NathRewardTracker;
import com.zalmelia.probe.reward.TtRewardTracker;

import java.util.ArrayList;

public final class AdActivityRegistry {
    /**
     * Each name here needs its own branch in the reward chain of startTracker; a listed name with
     * no branch reaches the final else and starts nothing.
     */
    private static ArrayList<String> rewardActivities = new ArrayList<String>() {{
        add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        add("com.kwad.sdk.reward.KSRewardVideoActivity");
        add("com.qq.e.ads.PortraitADActivity");
        add("com.qq.e.ads.LandscapeADActivity");
        add("com.qq.e.ads.RewardvideoPortraitADActivity");
        add("com.qq.e.ads.RewardvideoLandscapeADActivity");
        add("com.mintegral.msdk.reward.player.MTGRewardVideoActivity");
        add("com.nath.ads.core.rewarded.NathRewardedVideoActivity");
    }};
    private static ArrayList<String> fullScreenActivities = new ArrayList<String>() {{
        add("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        add("com.mintegral.msdk.interstitial.view.MTGInterstitialActivity");
        add("com.nath.ads.core.interstial.video.NathFullScreenVideoActivity");
    }};

    /**
     * Kept apart from the other two lists, so a name added to either of them must also be added
     * here for isAdActivity to report it; today it holds the same fourteen names as the nine
     * reward and five full-screen entries combined.
     */
    private static ArrayList<String> allAdActivities = new ArrayList<String>() {{
        add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        add("com.kwad.sdk.reward.KSRewardVideoActivity");
        add("com.qq.e.ads.PortraitADActivity");
        add("com.qq.e.ads.LandscapeADActivity");
        add("com.qq.e.ads.RewardvideoPortraitADActivity");
        add("com.qq.e.ads.RewardvideoLandscapeADActivity");

        add("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");

        add("com.mintegral.msdk.reward.player.MTGRewardVideoActivity");
        add("com.mintegral.msdk.interstitial.view.MTGInterstitialActivity");
        add("com.nath.ads.core.rewarded.NathRewardedVideoActivity");
        add("com.nath.ads.core.interstial.video.NathFullScreenVideoActivity");

    }};

    /**
     * activity must be non-null because its class name is read at once. A new tracker is built on
     * every call, so two calls for the same activity start two trackers. For example, any of the
     * four names tested just before GdtTitleScraper is built is first found in rewardActivities
     * and then selects that scraper.
     */
    public static void startTracker(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        AdTracker adTracker;
        if (rewardActivities.contains(activity.getClass().getName())) {
            // Both reward video names, plain and express, create the same tracker type.
            if (activity.getClass().getName().equals("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity")) {
                //TTRewardVideoActivity
                adTracker = new TtRewardTracker(activity, trackerInfo, adUnitInfo);
            } else if (activity.getClass().getName().equals("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity")) {
                //TTRewardExpressVideoActivity
                adTracker = new TtRewardTracker(activity, trackerInfo, adUnitInfo);
            } else if (activity.getClass().getName().equals("com.kwad.sdk.reward.KSRewardVideoActivity")) {
                adTracker = new KsRewardTracker(activity, trackerInfo, adUnitInfo);
            } else if (activity.getClass().getName().equals("com.qq.e.ads.PortraitADActivity") ||
                    activity.getClass().getName().equals("com.qq.e.ads.LandscapeADActivity") ||
                    activity.getClass().getName().equals("com.qq.e.ads.RewardvideoPortraitADActivity") ||
                    activity.getClass().getName().equals("com.qq.e.ads.RewardvideoLandscapeADActivity")
            ) {
                adTracker = new GdtTitleScraper(activity, trackerInfo, adUnitInfo);
            } else if (activity.getClass().getName().equals("com.mintegral.msdk.reward.player.MTGRewardVideoActivity")) {
                adTracker = new MintegralRewardTracker(activity, trackerInfo, adUnitInfo);
            } else if (activity.getClass().getName().equals("com.nath.ads.core.rewarded.NathRewardedVideoActivity")) {
                adTracker = new NathRewardTracker(activity, trackerInfo, adUnitInfo);
            } else {
                return;
            }
        } else if (fullScreenActivities.contains(activity.getClass().getName())) {
            // Both full-screen names tested in the second branch share TtFullScreenTracker.
            String className = activity.getClass().getName();
            if (className.equals("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity")) {
                adTracker = new KsFullScreenTracker(activity, trackerInfo, adUnitInfo);
            } else if (className.equals("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity") || className.equals("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity")) {
                adTracker = new TtFullScreenTracker(activity, trackerInfo, adUnitInfo);
            } else if (className.equals("com.mintegral.msdk.interstitial.view.MTGInterstitialActivity")) {
                adTracker = new MintegralInterstitialTracker(activity, trackerInfo, adUnitInfo);
            } else if (className.equals("com.nath.ads.core.interstial.video.NathFullScreenVideoActivity")) {
                adTracker = new NathFullScreenTracker(activity, trackerInfo, adUnitInfo);
            } else {
                return;
            }
        }
        else {
            return;
        }
        // Every path that reaches this point has just assigned a newly constructed tracker, so
        // start runs for each matched name.
        if (adTracker != null)
            adTracker.start();
    }

    /**
     * Exact string comparison against the combined list; a name that is in neither of the two
     * dispatch lists returns false.
     */
    public static boolean isAdActivity(String className) {
        return allAdActivities.contains(className);
    }

}
