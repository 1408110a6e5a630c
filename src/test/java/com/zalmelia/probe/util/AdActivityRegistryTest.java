/*
 * Checks that the registry recognises the fourteen ad Activity names by exact match. For each
 * name, startTracker must set up a tracker that reports the shown ad to both infos within five
 * seconds. A plain Activity showing the same screen gets no reports.
 */
package com.zalmelia.probe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.zalmelia.probe.AdScreens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdActivityRegistryTest {
    /**
     * The two com.mintegral names are read from a campaign field; the other twelve are read from
     * the views on screen.
     */
    private static final List<String> AD_ACTIVITIES = Arrays.asList(
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
            "com.kwad.sdk.reward.KSRewardVideoActivity",
            "com.kwad.sdk.fullscreen.KsFullScreenVideoActivity",
            "com.qq.e.ads.PortraitADActivity",
            "com.qq.e.ads.LandscapeADActivity",
            "com.qq.e.ads.RewardvideoPortraitADActivity",
            "com.qq.e.ads.RewardvideoLandscapeADActivity",
            "com.nath.ads.core.rewarded.NathRewardedVideoActivity",
            "com.nath.ads.core.interstial.video.NathFullScreenVideoActivity",
            "com.mintegral.msdk.reward.player.MTGRewardVideoActivity",
            "com.mintegral.msdk.interstitial.view.MTGInterstitialActivity");

    @Test
    public void isAdActivityKnowsExactlyTheListedNames() {
        for (String name : AD_ACTIVITIES) {
            assertTrue(name, AdActivityRegistry.isAdActivity(name));
        }
        assertFalse(AdActivityRegistry.isAdActivity("android.app.Activity"));
        // A name with one character more is refused, so the match is exact rather than by prefix.
        assertFalse(AdActivityRegistry.isAdActivity("com.qq.e.ads.PortraitADActivity2"));
    }

    @Test
    public void startTrackerReadsAndReportsTheAdOfEachListedActivityAndNoOther() throws Exception {
        for (String name : AD_ACTIVITIES) {
            Activity activity = AdScreens.open(name);
            // The com.mintegral Activities get a campaign through their public field by
            // reflection. The others get a title view with an id and a description view without
            // one.
            if (name.startsWith("com.mintegral")) {
                activity.getClass().getField("campaign").set(activity, new CampaignEx("Game", "Play it", "com.game"));
            } else {
                AdScreens.showAd(activity, "Game", "Play it");
            }
            AdScreens.Recorder recorder = new AdScreens.Recorder();
            AdActivityRegistry.startTracker(activity, recorder.trackerInfo(), recorder.adUnitInfo());
            // Five seconds of looper time cover the scrapers' delay; a tracker that reports at
            // start is already done by then.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

            String content = name.startsWith("com.mintegral") ? "Game|Play it|com.game" : "Game|Play it|null";
            // A fresh Recorder for each name means each list holds exactly that Activity's two
            // reports. Only campaign data carries a package name, so the others end in null.
            assertEquals(name, Arrays.asList("track " + content, "unit " + content), recorder.reports);
        }

        Activity other = AdScreens.open("android.app.Activity");
        AdScreens.showAd(other, "Game", "Play it");
        AdScreens.Recorder recorder = new AdScreens.Recorder();
        AdActivityRegistry.startTracker(other, recorder.trackerInfo(), recorder.adUnitInfo());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Collections.emptyList(), recorder.reports);
    }
}
