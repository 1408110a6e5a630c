package we.studio.embed;

import android.text.TextUtils;

import com.zalmelia.probe.util.StreamUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The remote event config at EmbedConstant.EVENT_EXPIRED_CONFIG_URL, a JSON object such as
 * {"expired_date": 30, "disabled_events": ["event_a"]}: the expiry in EVENT_EXPIRED_TIME_UNITs,
 * and the events that are not to be reported. It is loaded off the main thread when a URL is set,
 * and again once REFRESH_CONFIG_TIME_UNIT has passed.
 */
final class RemoteConfigManager {
    /**
     * A single thread, so loads run one at a time in the order they were queued.
     */
    static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    static volatile Set<String> sDisabledEvents = Collections.emptySet();
    // 上次加载的时间，0 表示未加载
    static long sLoadTime = 0;

    /**
     * This schedules a due refresh but answers from the set already loaded, so a new set only
     * applies to later calls.
     */
    static boolean disableReportEvent(String eventName) {
        refreshIfDue();
        return sDisabledEvents.contains(eventName);
    }

    private static synchronized void refreshIfDue() {
        final String url = EmbedConstant.EVENT_EXPIRED_CONFIG_URL;
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)
                || (sLoadTime != 0 && now - sLoadTime < EmbedConstant.REFRESH_CONFIG_TIME_UNIT * 1000)) {
            return;
        }
        // Set before loading, so a failed load is not retried until the interval passes again:
        // 86,400 s × 1000 = 86,400,000 ms.
        sLoadTime = now;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                load(url);
            }
        });
    }

    private static void load(String url) {
        try {
            JSONObject config = new JSONObject(StreamUtils.readStreamText(new URL(url).openStream(), StandardCharsets.UTF_8));
            Set<String> disabledEvents = new HashSet<>();
            JSONArray events = config.optJSONArray("disabled_events");
            // A missing list leaves the set empty.
            for (int i = 0; events != null && i < events.length(); i++) {
                disabledEvents.add(events.getString(i));
            }
            // A missing expired_date gives 0, which EmbedConstant treats as not set.
            long expiredDate = config.optLong("expired_date", 0);
            // The set is built in full before this volatile swap, so readers never see it half
            // filled.
            sDisabledEvents = disabledEvents;
            EmbedConstant.eventExpiredDate = expiredDate;
            EmbedSPUtil.put(StringFog.decrypt(""), expiredDate);
            EmbedLog.d("event config loaded from " + url);
        } catch (Exception e) {
            // On failure, the previous set and expiry stay as they were.
            EmbedLog.w("event config not loaded from " + url, e);
        }
    }
}
