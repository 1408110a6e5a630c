/*
 * Drives the SDK end to end and counts its platform sends from the log. freshLaunch resets statics
 * to imitate a new process, both between tests and within them. sends() returns only what was
 * logged since its last call, so a test calls it once to discard earlier sends, then asserts the
 * count from the following steps. A report that reaches every platform counts 5. Ad callbacks go
 * through the single listener that init registers with the ad tracker.
 */
package we.studio.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.TrackerListener;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.zalmelia.probe.AdScreens;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import testing.Statics;

/**
 * No analytics SDK is in the test app, so each platform send shows in the log as the
 * ClassNotFoundException of its reflective call: sends() counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbedSDKTest {
    /**
     * The logged text joins key and value, which is why a test searches for level3.
     */
    private static final Map<String, String> LEVEL = Collections.singletonMap("level", "3");

    private final Application app = RuntimeEnvironment.getApplication();
    private int sendsSeen = 0;

    /** A new process: statics as at its start; stored preferences stay. */
    @Before
    public void freshLaunch() {
        Statics.set(EmbedSDK.class, "sEmbedSDK", null);
        Statics.set(EmbedSDK.class, "mContext", null);
        Statics.set(EmbedSDK.class, "isInit", false);
        Statics.set(TrackManager.class, "mBlacklist", new ArrayList<String>());
        Statics.set(TrackManager.class, "mWhiteList", new ArrayList<>(Arrays.asList("", "", "")));
        EmbedConstant.ENABLE_DEBUG_MODE = false;
        EmbedConstant.ENABLE_GOEVENT = EmbedConstant.ENABLE_APPSFLYER = EmbedConstant.ENABLE_UMENG = true;
        EmbedConstant.ENABLE_FACEBOOK = EmbedConstant.ENABLE_FIREBASE = true;
        EmbedConstant.ENABLE_EVENT_EXPIRED = EmbedConstant.ENABLE_WHITE_LIST = EmbedConstant.ENABLE_BLACK_LIST = false;
        // The default unit is 86400. With setExpiredTimeUnit(1) and a configured expiry of 2, the
        // window is 2 seconds, as the expiry test relies on.
        EmbedConstant.EVENT_EXPIRED_TIME_UNIT = EmbedConstant.REFRESH_CONFIG_TIME_UNIT = 24 * 60 * 60;
        EmbedConstant.EVENT_EXPIRED_CONFIG_URL = null;
        EmbedConstant.eventExpiredDate = 0;
        EventSPUtil.sPreferences = null;
        TimerHandler.sTimerHandler = null;
        RewardedVideoAdDataHelper.sInstance = null;
        RemoteConfigManager.sLoadTime = 0;
        RemoteConfigManager.sDisabledEvents = Collections.emptySet();
        // Clearing the listeners lets adSdk() expect exactly the one added by this launch's init.
        TaurusXAdsTracker.getInstance().getListeners().clear();
        ShadowLog.setLoggable("", Log.VERBOSE);
    }

    /**
     * Returns the difference from the previous total and moves the mark forward, so two assertions
     * never count the same send.
     */
    private int sends() {
        int total = logged("java.lang.ClassNotFoundException");
        int sends = total - sendsSeen;
        sendsSeen = total;
        return sends;
    }

    private static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    private static TrackerListener adSdk() {
        // There must be exactly one listener, so a repeated init must not add a second.
        assertEquals(1, TaurusXAdsTracker.getInstance().getListeners().size());
        return TaurusXAdsTracker.getInstance().getListeners().get(0);
    }

    private static TrackerInfo ad(int networkId, int adType) {
        AdContentInfo content = new AdContentInfo();
        content.setTitle("Carried title");
        return new TrackerInfo(2.5f, networkId, "pos-1", adType, "unit-1", "Unit one", content);
    }

    private void waitForRemoteConfig() throws Exception {
        // An empty task on the config loader; get() returns once the loader has run it. The tests
        // treat that as the point where the queued config load is done.
        RemoteConfigManager.LOADER.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    @Test
    public void initReportsTheFirstInstallOnceAndRegistersItsListenersInEachLaunch() {
        // The first init of a new install gives 5 sends. A second init in the same process gives
        // none and adds no listener.
        EmbedSDK.getInstance().init(app);
        assertEquals(5, sends());
        adSdk();
        EmbedSDK.getInstance().init(app);
        assertEquals(0, sends());
        adSdk();

        // After a simulated restart, the stored install record prevents a second report, but the
        // listener is registered again.
        freshLaunch();
        EmbedSDK.getInstance().init(app);
        assertEquals(0, sends());
        adSdk();
    }

    @Test
    public void theFirstActivityOfALaunchReportsTheAppStartOnce() {
        EmbedSDK.getInstance().init(app);
        sends();
        // The first Activity of the launch reports the app start on every platform; the second
        // reports nothing.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(5, sends());
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, sends());
    }

    @Test
    public void reportsReachEveryPlatformUnlessInDebugModeOrWithoutAName() {
        EmbedSDK.getInstance().init(app);
        sends();
        EmbedSDK.reportSignUpSuccess(app, "google");
        EmbedSDK.reportSignUpFailed(app, "google", "denied");
        EmbedSDK.reportLogInSuccess(app, "google");
        EmbedSDK.reportLogInFailed(app, "google", "denied");
        EmbedSDK.reportLogOutSuccess(app);
        EmbedSDK.reportLogOutFailed(app, "offline");
        EmbedSDK.reportPurchaseRequest(app, "gems", "0.99", "inapp");
        EmbedSDK.reportPurchaseSuccess(app, "gems", "0.99", "inapp");
        EmbedSDK.reportPurchaseFailed(app, "gems", "0.99", "inapp", "declined");
        EmbedSDK.reportPurchaseCancel(app, "gems", "0.99", "inapp");
        EmbedSDK.reportSubRequest(app, "vip", "4.99", "subs");
        EmbedSDK.reportSubSuccess(app, "vip", "4.99", "subs");
        EmbedSDK.reportSubFailed(app, "vip", "4.99", "subs", "declined");
        EmbedSDK.reportSubCancel(app, "vip", "4.99", "subs");
        EmbedSDK.reportUserADReward(app, "client", "app-id", "app", "source");
        // Fifteen reports times five platforms gives 75.
        assertEquals(15 * 5, sends());

        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        assertEquals(5, sends());
        assertTrue(logged("level_done") > 0 && logged("level3") > 0);

        // An empty event name sends nothing. In debug mode, neither a named report nor a custom
        // event sends anything.
        EmbedSDK.reportCustomEvent(app, "", LEVEL);
        EmbedSDK.getInstance().enableDebugMode(true);
        EmbedSDK.reportLogInSuccess(app, "google");
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        assertEquals(0, sends());
    }

    @Test
    public void eventPropertiesJoinEveryLaterEventUnlessItSetsThemItself() {
        EmbedSDK.getInstance().init(app);
        EmbedSDK.setEventProperty(app, "channel", "store");
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        int withProperty = logged("channelstore");
        assertTrue(withProperty > 0);

        EmbedSDK.reportCustomEvent(app, "level_done", Collections.singletonMap("channel", "ads"));
        assertTrue(logged("channelads") > 0);
        EmbedSDK.removeEventProperty(app, "channel");
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        // The count is unchanged across the event that sets channel to ads and the event after
        // removal, so neither one carried store.
        assertEquals(withProperty, logged("channelstore"));
    }

    @Test
    public void theBlackListDropsAndTheWhiteListLimitsEventsWhileTheyAreOn() {
        EmbedSDK.getInstance().init(app);
        sends();
        EmbedSDK.setBlacklist(Collections.singletonList("level_done"));
        // The string form adds x without removing level_done: once the list is switched on, both
        // are dropped.
        EmbedSDK.setBlacklist("x");
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        // While the black list is off, it changes nothing.
        assertEquals(5, sends());
        EmbedSDK.getInstance().enableBlackList(true);
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        EmbedSDK.reportCustomEvent(app, "x", LEVEL);
        assertEquals(0, sends());

        EmbedSDK.getInstance().enableBlackList(false).enableWhiteList(true);
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        // With only the white list on, an unlisted event still reaches one platform.
        assertEquals(1, sends());
        EmbedSDK.setWhitelist(Collections.singletonList("level_done"));
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        assertEquals(5, sends());
    }

    @Test
    public void eachPlatformFlagStopsThatPlatformsSendsAndUserCalls() {
        EmbedSDK.getInstance().init(app);
        sends();
        EmbedSDK.setUserProperty(app, "tier", "gold");
        EmbedSDK.setUserAppId(app, "user-1");
        assertEquals(1 + 3, sends());

        EmbedSDK sdk = EmbedSDK.getInstance();
        for (int platform = 0; platform < 5; platform++) {
            // Each round turns off only the platform whose index matches its place among the five
            // calls; the custom event then reaches the other four.
            sdk.enableGoEvent(platform != 0).enableAppsFlyer(platform != 1).enableUmeng(platform != 2)
                    .enableFacebook(platform != 3).enableFireBase(platform != 4);
            EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
            assertEquals("platform " + platform, 4, sends());
            EmbedSDK.setUserProperty(app, "tier", "gold");
            EmbedSDK.setUserAppId(app, "user-1");
            // The expected counts mean platforms 2 and 3 get neither user call, platforms 0 and 1
            // get one send each, and platform 4 gets two. So with 4 off, 2 sends remain; with 0 or
            // 1 off, 3 remain; with 2 or 3 off, all 4 remain.
            int userCalls = platform == 4 ? 0 + 2 : platform <= 1 ? 1 + 2 : 1 + 3;
            assertEquals("platform " + platform, userCalls, sends());
        }
    }

    @Test
    public void theRemoteConfigDisablesItsEventsAndGivesTheExpiry() throws Exception {
        // Neither a null URL nor a missing file disables anything. The event sent before and after
        // the load attempt gives 2 times 5 sends, and no expiry is set.
        for (String url : Arrays.asList(null, new File("stubs/missing.json").toURI().toString())) {
            freshLaunch();
            EmbedSDK.getInstance().setEventExpiredConfigUrl(url).init(app);
            sends();
            EmbedSDK.reportCustomEvent(app, "level_skipped", LEVEL);
            waitForRemoteConfig();
            EmbedSDK.reportCustomEvent(app, "level_skipped", LEVEL);
            assertEquals(10, sends());
            assertEquals(0, EmbedConstant.eventExpiredDate);
        }

        freshLaunch();
        EmbedSDK.getInstance().setEventExpiredConfigUrl(new File("stubs/event_config.json").toURI().toString()).init(app);
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        waitForRemoteConfig();
        sends();
        // This stub config disables level_skipped and sets an expiry of 2. The level_done sends
        // from before the load were discarded just above.
        EmbedSDK.reportCustomEvent(app, "level_skipped", LEVEL);
        assertEquals(0, sends());
        assertEquals(2, EmbedConstant.eventExpiredDate);
    }

    @Test
    public void onceTheExpiryWindowHasPassedOnlyGoEventGetsEvents() throws Exception {
        // Expiry is on with unit 1, so the stub's 2 makes the window end 2 s after the first
        // install.
        EmbedSDK.getInstance().enableEventExpired(true).setExpiredTimeUnit(1)
                .setEventExpiredConfigUrl(new File("stubs/event_config.json").toURI().toString()).init(app);
        waitForRemoteConfig();
        sends();
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        assertEquals(5, sends());

        EmbedConstant.FIRST_INSTALL_TIMESTAMP -= 3000; // the 2 s window since the first install has passed
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        // Past the window, only one platform still gets the event; switching expiry off restores
        // all 5.
        assertEquals(1, sends());
        EmbedSDK.getInstance().enableEventExpired(false);
        EmbedSDK.reportCustomEvent(app, "level_done", LEVEL);
        assertEquals(5, sends());
    }

    @Test
    public void adTrackerEventsAreReported() {
        EmbedSDK.getInstance().init(app);
        sends();
        TrackerInfo ad = ad(3, 4);
        adSdk().onAdRequest(ad);
        adSdk().onAdLoaded(ad);
        adSdk().onAdShown(ad);
        adSdk().onAdClosed(ad);
        adSdk().onRewarded(ad);
        // Two seconds pass before the click, so it is not an early click, which would add 5 more.
        // Six callbacks times five platforms gives 30.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        adSdk().onAdClicked(ad);
        assertEquals(6 * 5, sends());
        assertTrue(logged("Unit one") > 0);
    }

    @Test
    public void aQuickClickIsAnEarlyClickAndAQuickReturnABounce() {
        EmbedSDK.getInstance().init(app);
        sends();
        TrackerInfo ad = ad(3, 4);
        adSdk().onAdShown(ad);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        adSdk().onAdClicked(ad);
        // A click 500 ms after showing adds an early-click report: shown, click and early click
        // make 15.
        assertEquals(5 + 5 + 5, sends());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // This is the test's first Activity, so the 10 sends are the app start plus the bounce for
        // returning 3 s after the click.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(5 + 5, sends());

        adSdk().onAdShown(ad);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        adSdk().onAdClicked(ad);
        // At 1500 ms the click is no longer early, so only shown and click are sent.
        assertEquals(5 + 5, sends());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Robolectric.buildActivity(Activity.class).setup();
        // Returning 6 s later is not a bounce, and the app start was already reported, so nothing
        // is sent.
        assertEquals(0, sends());
    }

    @Test
    public void anAdShowWaitsForTheTrackedAdActivityOnlyOnTheNetworksItSupports() throws Exception {
        EmbedSDK.getInstance().init(app);
        // The app start is used up here so it does not count later.
        Robolectric.buildActivity(Activity.class).setup();
        sends();
        adSdk().onAdCallShow(ad(3, 1));
        // With format 1 the show is reported at once.
        assertEquals(5, sends());

        adSdk().onAdCallShow(ad(3, 4));
        // With format 4 the show waits: the report comes only after the listed Activity opens and
        // its scrape runs five seconds later.
        assertEquals(0, sends());
        AdScreens.showAd(AdScreens.open("com.qq.e.ads.PortraitADActivity"), "Read title", "Read body");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(5, sends());
        // The scraped title and body replace the carried title, and the subtitle stays null.
        assertTrue(logged("title=Read title, subTitle=null, body=Read body") > 0);
    }
}
