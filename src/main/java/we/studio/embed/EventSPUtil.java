package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The event properties that every event carries, in their own SharedPreferences file.
 */
final class EventSPUtil {
    static SharedPreferences sPreferences;

    /**
     * Lets callers check before use, since put, remove and getAll all throw before init.
     */
    static boolean isInit() {
        return sPreferences != null;
    }

    static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences("embed_event_properties", Context.MODE_PRIVATE);
    }

    static void put(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }

    static Map<String, ?> getAll() {
        // The map that SharedPreferences returns must not be modified.
        return sPreferences.getAll();
    }
}
