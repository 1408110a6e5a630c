package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own SharedPreferences store.
 */
final class EmbedSPUtil {
    private static SharedPreferences sPreferences;

    /**
     * This must run before any other method here; until then sPreferences is null and every call
     * throws.
     */
    static void init(Context context) {
        // The application context keeps this static from holding on to an Activity.
        sPreferences = context.getApplicationContext().getSharedPreferences("embed_sdk", Context.MODE_PRIVATE);
    }

    static boolean contains(String key) {
        return sPreferences.contains(key);
    }

    /**
     * Reads the value of the default's type; gives the default when no value of that type is
     * stored under the key.
     */
    static Object get(String key, Object defaultObject) {
        try {
            // Defaults of any other type, Integer included, skip the read and come back as given.
            if (defaultObject instanceof Long) {
                return sPreferences.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sPreferences.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof String) {
                return sPreferences.getString(key, (String) defaultObject);
            }
        } catch (ClassCastException e) {
            // 存的是另一种类型的值
        }
        return defaultObject;
    }

    static void put(String key, Object object) {
        SharedPreferences.Editor editor = sPreferences.edit();
        if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Everything else is stored as its string form: an Integer 5 becomes "5", and null
            // becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }

    /**
     * Every stored value in its string form, as the timer reports read them back.
     */
    static Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : sPreferences.getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }
}
