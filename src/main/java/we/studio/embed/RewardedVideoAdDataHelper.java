package we.studio.embed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.zalmelia.probe.AdInfoUpdater;
import com.zalmelia.probe.util.AdActivityRegistry;
import com.zalmelia.probe.util.NetworkIds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Waits for the Activity of an ad that is about to show, runs the tracker that reads its content,
 * and hands the content to the listener that asked for it.
 */
class RewardedVideoAdDataHelper implements Application.ActivityLifecycleCallbacks {
    static RewardedVideoAdDataHelper sInstance;

    private boolean mInited = false;
    private final List<LineItemCallShowListener> mListeners = new CopyOnWriteArrayList<>();

    static synchronized RewardedVideoAdDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RewardedVideoAdDataHelper();
        }
        return sInstance;
    }

    boolean isTargetNetwork(TrackerInfo trackerInfo) {
        // trackerInfo must not be null.
        return NetworkIds.isSupportedForNetwork(trackerInfo.getNetworkId(), trackerInfo.getAdType());
    }

    boolean hasInited() {
        return mInited;
    }

    /**
     * Idempotent: later calls return without registering the callbacks again.
     */
    synchronized void init(Application application) {
        if (mInited) {
            return;
        }
        mInited = true;
        application.registerActivityLifecycleCallbacks(this);
    }

    void registerLineItemCallShowListener(LineItemCallShowListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only Activities whose class name AdActivityRegistry knows are read.
        if (!AdActivityRegistry.isAdActivity(activity.getClass().getName())) {
            return;
        }
        // Every pending listener goes to the first ad Activity that resumes, each one once. The
        // copy-on-write list iterates a snapshot, so removing inside the loop is allowed, and a
        // listener added meanwhile waits for the next ad Activity.
        for (LineItemCallShowListener listener : mListeners) {
            mListeners.remove(listener);
            // The ad-unit info is always null here.
            AdActivityRegistry.startTracker(activity, new com.zalmelia.probe.TrackerInfo(listener.trackerInfo, listener), null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Told when the tracker has read the content of the ad of its TrackerInfo.
     */
    public static abstract class LineItemCallShowListener implements AdInfoUpdater {
        final TrackerInfo trackerInfo;

        public LineItemCallShowListener(TrackerInfo trackerInfo) {
            this.trackerInfo = trackerInfo;
        }

        @Override
        public abstract void updateTrackInfo(TrackerInfo trackerInfo);

        /**
         * Left empty because this helper never passes ad-unit info to its trackers.
         */
        @Override
        public void updateAdUnitInfo(AdUnitInfo adUnitInfo) {
        }
    }
}
