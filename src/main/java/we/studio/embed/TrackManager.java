package we.studio.embed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class TrackManager {
    private static List<String> mBlacklist;// 不发送到后台的事件黑名单
    private static List<String> mWhiteList;// 能够发送到各统计后台的事件白名单
    private static List<String> mPriorityWhiteList;// 使用优先过期时间的事件白名单

    static {
        mBlacklist = new ArrayList<String>();
        mWhiteList = new ArrayList<String>();
        mPriorityWhiteList = new ArrayList<String>();
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
    }

    public static void setBlacklist(List<String> blacklist) {
        if(mBlacklist == null) {
            mBlacklist = new ArrayList<String>();
        }
        if(blacklist != null) {
            mBlacklist.addAll(blacklist);
        }
    }

    public static void setWhitelist(List<String> whitelist) {
        if(mWhiteList == null) {
            mWhiteList = new ArrayList<String>();
        }
        if(mPriorityWhiteList == null) {
            mPriorityWhiteList = new ArrayList<String>();
        }
        if(whitelist != null) {
            mWhiteList.addAll(whitelist);
        }
    }

    static void sendEvent(Context context, String eventName, Map<String, String> params) {
        if (EmbedConstant.ENABLE_BLACK_LIST && mBlacklist != null && mBlacklist.contains(eventName)) {
            EmbedLog.d(StringFog.decrypt("") + eventName + StringFog.decrypt(""));
            return;
        }
        if (RemoteConfigManager.disableReportEvent(eventName)) {
            //事件被禁用
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        try {
            //增加本地保存的参数
            if (!EventSPUtil.isInit()) {
                EventSPUtil.init(context);
            }
            Map<String, ?> keys = EventSPUtil.getAll();
            if (keys != null && !keys.isEmpty()) {
                for (Map.Entry<String, ?> entry : keys.entrySet()) {
                    if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && !params.containsKey(entry.getKey())) {
                        EmbedLog.d(StringFog.decrypt("") + entry.getKey() + StringFog.decrypt("") + entry.getValue().toString());
                        params.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        } catch (Exception e) {
            //DO NOTHING
        }
        sendGoEventLib(context, eventName, params);
        // 当前时间与首次安装时间之差
        long sinceInstallMillis = System.currentTimeMillis() - EmbedConstant.FIRST_INSTALL_TIMESTAMP;
        long expiredDate = EmbedConstant.getExpiredDateMillis();
        if (mPriorityWhiteList.contains(eventName)) {
            expiredDate = EmbedConstant.getPriorityExpiredDateMillis();
        }
        if (Math.round(sinceInstallMillis / 1000) > expiredDate) {
            EmbedLog.d(StringFog.decrypt("") + eventName + StringFog.decrypt(""));
            return;
        }
        if (EmbedConstant.ENABLE_WHITE_LIST && mWhiteList != null && !mWhiteList.contains(eventName) && mPriorityWhiteList != null
                && !mPriorityWhiteList.contains(eventName)) {
            EmbedLog.d(StringFog.decrypt("") + eventName + StringFog.decrypt(""));
            return;
        }

        sendAppsFlyerEvent(context, eventName, params);
        sendUmengEvent(context, eventName, params);
        sendFacebookEvent(context, eventName, params);
        sendFireBaseEvent(context, eventName, params);
    }

    private static void sendAppsFlyerEvent(Context context, String eventName, Map<String, String> params) {
        if (!EmbedConstant.ENABLE_APPSFLYER) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + eventName);
        Map<String, String> values = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    EmbedLog.d(entry.getKey() + StringFog.decrypt("") + entry.getValue());
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String error = null;
        try {
            Class clazz = Class.forName(StringFog.decrypt(""));
            Object instance = clazz.getMethod(StringFog.decrypt("")).invoke(null);
            Method method = clazz.getMethod(StringFog.decrypt(""), Context.class, String.class, Map.class);
            method.invoke(instance, context, eventName, values);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }
    }

    private static void sendUmengEvent(Context c, String eventId, Map<String, String> params) {
        if (!EmbedConstant.ENABLE_UMENG) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + eventId);
        HashMap<String, String> values = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String error = null;
        try {
            Class<?> clazz = Class.forName(StringFog.decrypt(""));
            Method m = clazz.getDeclaredMethod(StringFog.decrypt(""), Context.class, String.class, Map.class);
            m.invoke(null, c, eventId, values);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }
    }

    /**
     * 调用firebase打点
     *
     * @param c
     * @param eventId
     * @param params
     */
    private static void sendFireBaseEvent(Context c, String eventId, Map<String, String> params) {
        if (!EmbedConstant.ENABLE_FIREBASE) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + eventId);
        Bundle b = new Bundle();
        if (params != null && !params.isEmpty()) {
            for (Entry<String, String> entry : params.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(entry.getValue())) {
                    b.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        String error = null;
        try {
            Class<?> clazz = Class.forName(StringFog.decrypt(""));
            Object instance = clazz.getMethod(StringFog.decrypt(""), Context.class)
                    .invoke(null, c);
            Method m = clazz.getMethod(StringFog.decrypt(""), String.class, Bundle.class);
            m.invoke(instance, eventId, b);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }
    }

    /**
     * 调用Facebook打点
     *
     * @param context
     * @param eventId
     * @param params
     */
    private static void sendFacebookEvent(Context context, String eventId, Map<String, String> params) {
        if (!EmbedConstant.ENABLE_FACEBOOK) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + eventId);
        Object instance = null;
        String error = null;
        try {
            Class<?> c = Class.forName(StringFog.decrypt(""));
            instance = c.getMethod(StringFog.decrypt(""), Context.class).invoke(null, context);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }

        if (instance == null) {
            return;
        }
        Bundle b = new Bundle();
        if (params != null && !params.isEmpty()) {
            for (Entry<String, String> entry : params.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(entry.getValue())) {
                    b.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        try {
            Class<?> c = Class.forName(StringFog.decrypt(""));
            Method m = c.getMethod(StringFog.decrypt(""), String.class, Bundle.class);
            m.invoke(instance, eventId, b);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }
    }

    /**
     * 通过上报事件的lib上送事件
     *
     * @param context
     * @param eventId
     * @param params
     */
    private static void sendGoEventLib(Context context, String eventId, Map<String, String> params) {
        if (!EmbedConstant.ENABLE_GOEVENT) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + eventId);
        Map<String, String> values = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    EmbedLog.d(entry.getKey() + StringFog.decrypt("") + entry.getValue());
                    values.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String error = null;
        try {
            Class clazz = Class.forName(StringFog.decrypt(""));
            Object instance = clazz.getMethod(StringFog.decrypt("")).invoke(null);
            Method method = clazz.getMethod(StringFog.decrypt(""), Context.class, String.class, Map.class);
            method.invoke(instance, context, eventId, values);
        } catch (Exception e) {
            error = String.valueOf(e);
        } catch (Error e) {
            error = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(error)) {
            EmbedLog.v(StringFog.decrypt("") + error);
        }
    }
}
