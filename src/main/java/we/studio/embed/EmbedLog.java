package we.studio.embed;

import android.util.Log;

// Logging helper that only writes when the tag is loggable at the given level
class EmbedLog {
    private static final String TAG = StringFog.decrypt("");


    static void v(String msg) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg);
        }
    }

    static void d(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    static void i(String msg) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, msg);
        }
    }

    static void w(String msg) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg);
        }
    }

    static void e(String msg) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg);
        }
    }

    static void v(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, msg, tr);
        }
    }

    static void d(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg, tr);
        }
    }

    static void i(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, msg, tr);
        }
    }

    static void w(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg, tr);
        }
    }

    static void e(String msg, Throwable tr) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg, tr);
        }
    }
}
