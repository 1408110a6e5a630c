/*
 * Checks the tracker for the reward Activity that keeps its ad in public campaign fields. A
 * campaign set before start is reported at once, package name included, to both infos. One set
 * later is found by a poll, which the test waits for in real time.
 */
package com.zalmelia.probe.reward;

import static org.junit.Assert.assertEquals;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.zalmelia.probe.AdScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MintegralRewardTrackerTest {
    @Test
    public void aCampaignAlreadyShownIsCopiedAndReportedAtOnce() {
        MTGRewardVideoActivity activity = Robolectric.buildActivity(MTGRewardVideoActivity.class).setup().get();
        activity.campaign = new CampaignEx("Game", "Play it", "com.game");
        AdScreens.Recorder recorder = new AdScreens.Recorder();

        // No looper is idled here, so both reports must already exist when start returns.
        new MintegralRewardTracker(activity, recorder.trackerInfo(), recorder.adUnitInfo()).start();

        assertEquals(Arrays.asList("track Game|Play it|com.game", "unit Game|Play it|com.game"), recorder.reports);
    }

    @Test
    public void aCampaignNotYetShownIsPickedUpByTheFiveSecondPoll() throws Exception {
        MTGRewardVideoActivity activity = Robolectric.buildActivity(MTGRewardVideoActivity.class).setup().get();
        activity.campaigns = new ArrayList<>();
        AdScreens.Recorder recorder = new AdScreens.Recorder();

        // A null ad-unit info is accepted, and only the track report is expected.
        new MintegralRewardTracker(activity, recorder.trackerInfo(), null).start();
        assertEquals(Collections.emptyList(), recorder.reports);
        activity.campaign = new CampaignEx("Game", "Play it", "com.game");

        // The 8000 ms wait covers the five-second poll with room to spare; nothing idles the main
        // looper meanwhile.
        assertEquals(Collections.singletonList("track Game|Play it|com.game"), recorder.await(1, 8000));
    }
}
