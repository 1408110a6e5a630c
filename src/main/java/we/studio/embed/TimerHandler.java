package we.studio.embed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

/**
 * The early-click timer (from an impression to its click) and the bounce timer (from a click to
 * the user's return to the app). A start keeps its time and saves the ad's params where EmbedImpl
 * reads them back; an interruption hands EmbedImpl the elapsed milliseconds.
 */
class TimerHandler {
    static TimerHandler sTimerHandler;

    private final Context mContext;
    /**
     * -1 means not running; elapsedRealtime is never negative.
     */
    private long mECStartTime = -1;
    private long mBRStartTime = -1;

    private TimerHandler(Context context) {
        mContext = context;
    }

    /**
     * Keeps only the application context, so the singleton holds no Activity.
     */
    static synchronized TimerHandler getInstance(Context context) {
        if (sTimerHandler == null) {
            sTimerHandler = new TimerHandler(context.getApplicationContext());
        }
        return sTimerHandler;
    }

    /**
     * A new start replaces one that hasn't finished.
     */
    synchronized void startECTimer(Map<String, String> params) {
        mECStartTime = save(StringFog.decrypt(""), StringFog.decrypt(""), params);
    }

    void interruptECTimer() {
        long duration;
        synchronized (this) {
            if (mECStartTime < 0) {
                return;
            }
            duration = SystemClock.elapsedRealtime() - mECStartTime;
            mECStartTime = -1;
        }
        // Reported outside the lock, and at most once per start, because the start time is cleared
        // first.
        EmbedImpl.interruptECTimer(mContext, duration);
    }

    synchronized void startBRTimer(Map<String, String> params) {
        mBRStartTime = save(StringFog.decrypt(""), StringFog.decrypt(""), params);
    }

    void interruptBRTimer() {
        long duration;
        synchronized (this) {
            if (mBRStartTime < 0) {
                return;
            }
            // Example: a start at 10,000 ms and a resume at 13,200 ms give 3,200 ms, which is
            // under getBRThreshold's 5000.
            duration = SystemClock.elapsedRealtime() - mBRStartTime;
            mBRStartTime = -1;
        }
        EmbedImpl.interruptBRTimer(mContext, duration);
    }

    private static long save(String markKey, String prefix, Map<String, String> params) {
        // elapsedRealtime restarts at boot, so a saved start time means something only within the
        // same boot.
        long startTime = SystemClock.elapsedRealtime();
        EmbedSPUtil.put(markKey, String.valueOf(startTime));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            EmbedSPUtil.put(prefix + entry.getKey(), entry.getValue());
        }
        return startTime;
    }
}
