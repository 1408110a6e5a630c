// Stand-in for the TaurusX ads SDK's SpUtil (not on Maven Central): a SharedPreferences store that
// gives defaults and refuses writes until init is called.
package com.taurusx.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final SpUtil DEFAULT = new SpUtil();

    private SharedPreferences preferences;

    public static SpUtil getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("taurusx_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public void putString(String key, String value) {
        if (preferences == null) {
            throw new IllegalStateException("SpUtil is not initialised");
        }
        preferences.edit().putString(key, value).apply();
    }
}
