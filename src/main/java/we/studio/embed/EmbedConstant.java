package we.studio.embed;

/**
 * The settings that EmbedSDK's setters write. Platforms are on by default; debug mode, expiry,
 * white list and black list are off.
 */
final class EmbedConstant {
    static boolean ENABLE_DEBUG_MODE = false;
    static boolean ENABLE_GOEVENT = true;
    static boolean ENABLE_APPSFLYER = true;
    static boolean ENABLE_UMENG = true;
    static boolean ENABLE_FACEBOOK = true;
    static boolean ENABLE_FIREBASE = true;
    static boolean ENABLE_EVENT_EXPIRED = false;
    static boolean ENABLE_WHITE_LIST = false;
    static boolean ENABLE_BLACK_LIST = false;

    // 远程配置的刷新间隔，单位秒
    static long REFRESH_CONFIG_TIME_UNIT = 24 * 60 * 60;
    // 过期时间的单位，单位秒
    static long EVENT_EXPIRED_TIME_UNIT = 24 * 60 * 60;
    /**
     * Read by RemoteConfigManager on each check. While it is null or empty, no remote config is
     * ever loaded.
     */
    static String EVENT_EXPIRED_CONFIG_URL;
    // 过期时间，单位 EVENT_EXPIRED_TIME_UNIT；0 表示未设置
    static volatile long eventExpiredDate = 0;
    /**
     * Wall-clock time taken when this class first loads in each process.
     */
    static long FIRST_INSTALL_TIMESTAMP = System.currentTimeMillis();

    /**
     * The window after the first install, in seconds, within which events go to the third-party
     * platforms; no end while expiry is off or no date is set.
     */
    static long getExpiredDateMillis() {
        // Zero or less means not set, which is what the remote config gives when expired_date is
        // missing.
        if (!ENABLE_EVENT_EXPIRED || eventExpiredDate <= 0) {
            return Long.MAX_VALUE;
        }
        // Example: 30 units of 86,400 seconds give 2,592,000 seconds, that is thirty days.
        return eventExpiredDate * EVENT_EXPIRED_TIME_UNIT;
    }

    /**
     * The window for the priority white list: nothing fills that list yet, so it has no end.
     */
    static long getPriorityExpiredDateMillis() {
        return Long.MAX_VALUE;
    }

    /**
     * A click sooner than this many milliseconds after the impression is an early click.
     */
    static long getECThreshold() {
        return 1000;
    }

    /**
     * A return to the app sooner than this many milliseconds after a click is a bounce.
     */
    static long getBRThreshold() {
        return 5000;
    }
}
