// Stand-in for the TaurusX ads SDK's TaurusXAdsTracker (not on Maven Central). The ad SDK is not
// rebuilt: whoever plays it (a test) reaches the registered listeners through getListeners().
package com.taurusx.ads.core.api.tracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaurusXAdsTracker {
    private static final TaurusXAdsTracker INSTANCE = new TaurusXAdsTracker();

    private final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();

    public static TaurusXAdsTracker getInstance() {
        return INSTANCE;
    }

    public void registerListener(TrackerListener listener) {
        listeners.add(listener);
    }

    public List<TrackerListener> getListeners() {
        return listeners;
    }
}
