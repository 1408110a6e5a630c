package com.zalmelia.probe;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Opens an ad network's Activity by its class name, and records what the trackers report. */
public final class AdScreens {
    /** Opens it full screen, without a title bar, as the ad networks show their ads. */
    @SuppressWarnings("unchecked")
    public static Activity open(String className) throws ClassNotFoundException {
        // Registered under the app's own package so the Activity built below gets this full-screen
        // theme.
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.name = className;
        info.packageName = context.getPackageName();
        info.theme = android.R.style.Theme_Material_NoActionBar_Fullscreen;
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        // The name must load from the test classpath; the cast is unchecked, so a class that is no
        // Activity fails later, not here.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className)).setup().get();
    }

    /** Shows the ad's title in a TextView with an id and its description in one without. */
    public static void showAd(Activity activity, String title, String description) {
        // Both views sit at the same place in a FrameLayout, so only the id of 1 tells the title
        // from the description.
        FrameLayout root = new FrameLayout(activity);
        TextView titleView = new TextView(activity);
        titleView.setId(1);
        titleView.setText(title);
        root.addView(titleView);
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        root.addView(descriptionView);
        activity.setContentView(root);
    }

    /** Records each report as "track title|body|package" or "unit title|body|package". */
    public static final class Recorder implements AdInfoUpdater {
        /**
         * Written under this object's lock. Tests that read it directly, without await, rely on
         * the reports arriving on the test thread.
         */
        public final List<String> reports = new ArrayList<>();
        /**
         * Arbitrary values; only an AdContentInfo reaches the reports.
         */
        public final com.taurusx.ads.core.api.tracker.TrackerInfo adInfo =
                new com.taurusx.ads.core.api.tracker.TrackerInfo(1.5f, 3, "pos", 4, "unit", "name", new AdContentInfo());
        public final com.taurusx.ads.core.api.tracker.AdUnitInfo unitInfo =
                new com.taurusx.ads.core.api.tracker.AdUnitInfo(new AdContentInfo());

        /**
         * A new wrapper, pairing adInfo with this recorder, on each call.
         */
        public TrackerInfo trackerInfo() {
            return new TrackerInfo(adInfo, this);
        }

        public AdUnitInfo adUnitInfo() {
            return new AdUnitInfo(unitInfo, this);
        }

        @Override
        public synchronized void updateTrackInfo(com.taurusx.ads.core.api.tracker.TrackerInfo trackerInfo) {
            reports.add("track " + describe(trackerInfo.getAdContentInfo()));
            // Wakes a thread blocked in await; this needs the lock, which is why both update
            // methods are synchronized.
            notifyAll();
        }

        @Override
        public synchronized void updateAdUnitInfo(com.taurusx.ads.core.api.tracker.AdUnitInfo adUnitInfo) {
            reports.add("unit " + describe(adUnitInfo.getAdContentInfo()));
            notifyAll();
        }

        /** Waits up to timeoutMillis, in real time, for the given number of reports. */
        public synchronized List<String> await(int count, long timeoutMillis) throws InterruptedException {
            // Milliseconds from nanoTime, in real time: a timeout of 8000 ends about 8 s after the
            // call.
            long end = System.nanoTime() / 1000000 + timeoutMillis;
            while (reports.size() < count && System.nanoTime() / 1000000 < end) {
                // Rechecks at least every 50 ms, so a wake-up that never comes costs at most that
                // past the deadline.
                wait(50);
            }
            // The live list, shorter than count on timeout, so a failed assertEquals shows what
            // did arrive.
            return reports;
        }

        /**
         * A missing field prints as "null", which the tests expect for ads read from the screen.
         */
        private static String describe(AdContentInfo info) {
            return info.getTitle() + "|" + info.getBody() + "|" + info.getPkgName();
        }
    }
}
