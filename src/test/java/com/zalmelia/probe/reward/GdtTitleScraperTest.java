/*
 * Checks the scraper on a listed ad Activity. It reads the screen only once five seconds of
 * main-looper time have passed, then sends one tracker report and one ad-unit report, both with
 * the same title and description. With no text on screen it sends nothing.
 */
package com.zalmelia.probe.reward;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmelia.probe.AdScreens;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GdtTitleScraperTest {
    @Test
    public void fiveSecondsAfterStartTheVisibleTitleAndLeftmostDescriptionAreReported() throws Exception {
        Activity activity = AdScreens.open("com.qq.e.ads.PortraitADActivity");
        FrameLayout root = new FrameLayout(activity);
        // Each view is 100 by 50 and differs only in id, visibility and left margin. Of the two
        // views with ids, the hidden one must not be picked. Of the three without an id, the one
        // at margin 0 is the expected description, not those at 100 or 200.
        root.addView(text(activity, "Title", 1, View.VISIBLE, 0));
        root.addView(text(activity, "Hidden title", 2, View.INVISIBLE, 0));
        root.addView(text(activity, "Right text", View.NO_ID, View.VISIBLE, 200));
        root.addView(text(activity, "Left text", View.NO_ID, View.VISIBLE, 0));
        root.addView(text(activity, "Middle text", View.NO_ID, View.VISIBLE, 100));
        activity.setContentView(root);
        AdScreens.Recorder recorder = new AdScreens.Recorder();

        new GdtTitleScraper(activity, recorder.trackerInfo(), recorder.adUnitInfo()).start();
        // At 4900 ms nothing is reported yet; the next 100 ms reaches the 5000 ms mark, where both
        // reports must appear.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(Collections.emptyList(), recorder.reports);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // A scraped screen gives no package name, so the third part reads null.
        assertEquals(Arrays.asList("track Title|Left text|null", "unit Title|Left text|null"), recorder.reports);
    }

    @Test
    public void nothingIsReportedWhenNoTextIsFound() throws Exception {
        Activity activity = AdScreens.open("com.qq.e.ads.LandscapeADActivity");
        activity.setContentView(new FrameLayout(activity));
        AdScreens.Recorder recorder = new AdScreens.Recorder();

        new GdtTitleScraper(activity, recorder.trackerInfo(), recorder.adUnitInfo()).start();
        // A full five seconds pass, so the scrape has run and still found nothing to send.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(Collections.emptyList(), recorder.reports);
    }

    private static TextView text(Activity activity, String content, int id, int visibility, int leftMargin) {
        TextView view = new TextView(activity);
        view.setText(content);
        view.setId(id);
        view.setVisibility(visibility);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        params.leftMargin = leftMargin;
        view.setLayoutParams(params);
        return view;
    }
}
