/*
 * Five seconds after start, walks all views under the activity's decor view and reads the visible
 * TextViews to derive an ad title and description. It then copies them into whichever of
 * trackerInfo and adUnitInfo is non-null and pushes the update to that object's tracker. The delay
 * lets the activity lay out its views before the scan. Nothing is retried if the text is not there
 * by then.
 */
package com.zalmelia.probe.reward;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.probe.AdTracker;
import com.zalmelia.probe.AdUnitInfo;
import com.zalmelia.probe.TrackerInfo;
import com.zalmelia.probe.util.ViewScanner;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.ArrayList;

public class GdtTitleScraper extends AdTracker {
    public GdtTitleScraper(Activity activity, TrackerInfo trackerInfo, AdUnitInfo adUnitInfo) {
        super(activity, trackerInfo, adUnitInfo);
    }

    @Override
    public void start() {
        // A Handler built without a looper argument binds to the calling thread's looper, so start
        // must be called on a thread that has one, normally the main thread, where views may also
        // be read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("YRVUpdate", "gdt go here");

                ArrayList<View> views = ViewScanner.collectViews(activity.getWindow().getDecorView());
                String title = "";
                String desc = "";
                // -1 marks that no TextView without an id has been seen yet, so the first such
                // view always sets both leftpos and desc.
                int leftpos = -1;
                for (View v : views) {
                    if (v.getVisibility() != View.VISIBLE || !(v instanceof TextView)) {
                        continue;
                    }
                    int id = v.getId();
                    String content = ((TextView) v).getText().toString();
                    // A TextView with any id is taken as the title; if there
                    // are several, the last one visited wins.
                    if (id != View.NO_ID) {
                        title = content;
                    } else {
                        // Among TextViews without an id, the one with the smallest left coordinate
                        // becomes the description, and on a tie the earlier one keeps it; for
                        // example lefts 40, 12, 12 give the text of the second of those views.
                        if (leftpos == -1) {
                            leftpos = v.getLeft();
                            desc = content;
                        } else if (v.getLeft() < leftpos) {
                            leftpos = v.getLeft();
                            desc = content;
                        }
                    }

                    LogUtil.d("YRVUpdate", "content is " + ((TextView) v).getText().toString());
                    LogUtil.d("YRVUpdate", "id is " + v.getId());
                    LogUtil.d("YRVUpdate", "leftpos is " + v.getLeft());
                }

                LogUtil.d("YRVUpdate", "title is " + title);
                LogUtil.d("YRVUpdate", "desc is " + desc);
                // Nothing is written only when both strings are empty; if just one was found, the
                // other is stored as an empty string over any earlier value.
                if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(title)) {
                    return;
                }

                if (trackerInfo != null) {
                    trackerInfo.adInfo.getAdContentInfo().setTitle(title);
                    trackerInfo.adInfo.getAdContentInfo().setBody(desc);
                    trackerInfo.tracker.updateTrackInfo(trackerInfo.adInfo);
                }
                if (adUnitInfo != null) {
                    adUnitInfo.adInfo.getAdContentInfo().setTitle(title);
                    adUnitInfo.adInfo.getAdContentInfo().setBody(desc);
                    adUnitInfo.tracker.updateAdUnitInfo(adUnitInfo.adInfo);
                }
            }
        }, 5 * 1000);
    }
}
