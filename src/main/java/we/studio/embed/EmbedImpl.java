package we.studio.embed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EmbedImpl implements IEmbed {

    private static EmbedImpl sEmbedImpl;

    static EmbedImpl getInstance() {
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                createInstance();
            }
        }
        return sEmbedImpl;
    }

    private static void createInstance() {
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                sEmbedImpl = new EmbedImpl();
            }
        }
    }

    static void interruptECTimer(Context context, long duration) {
        if (context == null) {
            return;
        }
        EmbedLog.v(StringFog.decrypt(""));
        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            return;
        }
        EmbedLog.v(StringFog.decrypt("") + duration);
        if (duration < EmbedConstant.getECThreshold()) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(""), String.valueOf(duration));
            Map otherMap = EmbedSPUtil.getAll();
            Set<String> otherKeys = otherMap.keySet();
            for (String otherKey : otherKeys) {
                if (otherKey.startsWith(StringFog.decrypt(""))) {
                    map.put(otherKey.substring(StringFog.decrypt("").length()), (String) otherMap.get(otherKey));
                    EmbedLog.v(otherKey.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + otherMap.get(otherKey));
                }
            }
            EmbedLog.v(StringFog.decrypt("") + duration);
            TrackManager.sendEvent(context, StringFog.decrypt(""), map);
        }
        EmbedSPUtil.remove(StringFog.decrypt(""));
    }

    static void interruptBRTimer(Context context, long duration) {
        if (context == null) {
            return;
        }
        EmbedLog.v(StringFog.decrypt(""));
        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            return;
        }
        EmbedLog.v(StringFog.decrypt("") + duration);
        if (duration < EmbedConstant.getBRThreshold()) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(""), String.valueOf(duration));
            Map otherMap = EmbedSPUtil.getAll();
            Set<String> otherKeys = otherMap.keySet();
            for (String otherKey : otherKeys) {
                if (otherKey.startsWith(StringFog.decrypt(""))) {
                    map.put(otherKey.substring(StringFog.decrypt("").length()), (String) otherMap.get(otherKey));
                    EmbedLog.v(otherKey.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + otherMap.get(otherKey));
                }
            }
            EmbedLog.v(StringFog.decrypt("") + duration);
            TrackManager.sendEvent(context, StringFog.decrypt(""), map);
        }
        EmbedSPUtil.remove(StringFog.decrypt(""));
    }

    /**
     * 将AppsFlyer标识关联到FireBase用户属性
     * @param context
     */
    void associateAppsFlyer(Context context) {
        if (sEmbedImpl == null) {
            createInstance();
        }
        sEmbedImpl.setFireBaseUserAppId(context);
    }

    /**
     * 设置FireBase用户属性
     * @param context
     * @param name
     * @param value
     */
    void setFireBaseUserProperty(Context context, String name, String value) {
        if (!EmbedConstant.ENABLE_FIREBASE) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + name + StringFog.decrypt("") + value);
        String errorMessage = null;
        try {
            Class sdkClass = Class.forName(StringFog.decrypt(""));
            Method instanceGetter = sdkClass.getMethod(StringFog.decrypt(""), Context.class);
            Object sdkInstance = instanceGetter.invoke(null, context);
            Method setterMethod = sdkClass.getMethod(StringFog.decrypt(""), String.class, String.class);
            setterMethod.invoke(sdkInstance, name, value);
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        } catch (Error error) {
            errorMessage = String.valueOf(error);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            EmbedLog.v(StringFog.decrypt("") + errorMessage);
        }
    }

    /**
     * 设置FireBase用户标识符号
     * @param context
     * @param userId
     */
    void setFireBaseUserId(Context context, String userId) {
        if (!EmbedConstant.ENABLE_FIREBASE) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + userId);
        if (!TextUtils.isEmpty(userId)) {
            String errorMessage = null;
            try {
                Class sdkClass = Class.forName(StringFog.decrypt(""));
                Method instanceGetter = sdkClass.getMethod(StringFog.decrypt(""), Context.class);
                Object sdkInstance = instanceGetter.invoke(null, context);
                Method setterMethod = sdkClass.getMethod(StringFog.decrypt(""), String.class);
                setterMethod.invoke(sdkInstance, userId);
            } catch (ClassNotFoundException e) {
                errorMessage = String.valueOf(e);
            } catch (NoSuchMethodException e) {
                errorMessage = String.valueOf(e);
            } catch (IllegalAccessException e) {
                errorMessage = String.valueOf(e);
            } catch (InvocationTargetException e) {
                errorMessage = String.valueOf(e);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                EmbedLog.v(StringFog.decrypt("") + errorMessage);
            }
        } else {
            EmbedLog.w(StringFog.decrypt(""));
        }
    }

    /**
     * 设置GoEvent用户标识符号
     * @param customerUserId
     */
    void setGoEventCustomerUserId(String customerUserId) {
        if (!EmbedConstant.ENABLE_GOEVENT) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + customerUserId);
        String errorMessage = null;
        try {
            Class sdkClass = Class.forName(StringFog.decrypt(""));
            Method instanceGetter = sdkClass.getMethod(StringFog.decrypt(""));
            Object sdkInstance = instanceGetter.invoke(null);
            Method setterMethod = sdkClass.getMethod(StringFog.decrypt(""), String.class);
            setterMethod.invoke(sdkInstance, customerUserId);
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        } catch (Error error) {
            errorMessage = String.valueOf(error);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            EmbedLog.v(StringFog.decrypt("") + errorMessage);
        }
    }

    /**
     * 设置AppsFlyer用户标识符号
     * @param customerUserId
     */
    void setAppsFlyerCustomerUserId(String customerUserId) {
        if (!EmbedConstant.ENABLE_APPSFLYER) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + customerUserId);
        String errorMessage = null;
        try {
            Class sdkClass = Class.forName(StringFog.decrypt(""));
            Method instanceGetter = sdkClass.getMethod(StringFog.decrypt(""));
            Object sdkInstance = instanceGetter.invoke(null);
            Method setterMethod = sdkClass.getMethod(StringFog.decrypt(""), String.class);
            setterMethod.invoke(sdkInstance, customerUserId);
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        } catch (Error error) {
            errorMessage = String.valueOf(error);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            EmbedLog.v(StringFog.decrypt("") + errorMessage);
        }
    }

    /**
     * 设置FireBase用户Ip标识信息
     * @param context
     */
    void setFireBaseIp(Context context) {
        String ipAddress = EmbedHelper.getLocalIpAddress();
        if (!TextUtils.isEmpty(ipAddress)) {
            EmbedLog.d(StringFog.decrypt("") + ipAddress);
            setFireBaseUserProperty(context, StringFog.decrypt(""), ipAddress);
        } else {
            EmbedLog.w(StringFog.decrypt(""));
        }
    }

    /**
     * 设置FireBase用户AppsFlyerId标识
     * @param context
     */
    private void setFireBaseUserAppId(Context context) {
        if (!EmbedConstant.ENABLE_APPSFLYER) {
            return;
        }
        EmbedLog.d(StringFog.decrypt(""));
        String errorMessage = null;
        try {
            Class sdkClass = Class.forName(StringFog.decrypt(""));
            Method instanceGetter = sdkClass.getMethod(StringFog.decrypt(""));
            Object sdkInstance = instanceGetter.invoke(null);
            Method idGetter = sdkClass.getMethod(StringFog.decrypt(""), Context.class);
            String appUserId = (String) idGetter.invoke(sdkInstance, context);
            if (!TextUtils.isEmpty(appUserId)) {
                EmbedLog.d(StringFog.decrypt("") + appUserId);
                setFireBaseUserProperty(context, StringFog.decrypt(""), appUserId);
            }
        } catch (Exception e) {
            errorMessage = String.valueOf(e);
        } catch (Error error) {
            errorMessage = String.valueOf(error);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            EmbedLog.v(StringFog.decrypt("") + errorMessage);
        }
    }

    //Impl

    @Override
    public void reportAppStart(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
    }

    @Override
    public void reportFirstInstall(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
        EmbedSPUtil.put(StringFog.decrypt(""), true);
    }

    @Override
    public void reportEngagement(Context context, String scenario) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(scenario)) {
            map.put(StringFog.decrypt(""), scenario);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportJudge(Context context, String result, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), result);
        map.put(StringFog.decrypt(""), reason);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
        if (StringFog.decrypt("").equals(result)) {
            EmbedSPUtil.put(StringFog.decrypt(""), true);
        }
    }

    @Override
    public void reportOffsetAcquire(Context context, String offset) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(offset)) {
            map.put(StringFog.decrypt(""), offset);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSignUpSuccess(Context context, String method) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        map.put(StringFog.decrypt(""), method);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSignUpFailed(Context context, String method, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), method);
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 100) {
                map.put(StringFog.decrypt(""), reason.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), reason);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportLogInSuccess(Context context, String method) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), method);
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportLogInFailed(Context context, String method, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), method);
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 100) {
                map.put(StringFog.decrypt(""), reason.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), reason);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportLogOutSuccess(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportLogOutFailed(Context context, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 100) {
                map.put(StringFog.decrypt(""), reason.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), reason);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADTrigger(Context context, String ad_tag, String result) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(""), ad_tag);
        map.put(StringFog.decrypt(""), transResult(result));
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADRequest(Context context, String ad_unit,
                                String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADFill(Context context, String ad_unit,
                             String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADShow(Context context, String ad_unit,
                             String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADShow(Context context, String ad_unit, String sdk_name, String pos, String type,
                             String bid_floor, String ad_tag, String precision,
                             String currency, String price, String channel, String crid, String impression) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        if (!TextUtils.isEmpty(precision)) {
            map.put(StringFog.decrypt(""), precision);
        }
        if (!TextUtils.isEmpty(currency)) {
            map.put(StringFog.decrypt(""), currency);
        }
        if (!TextUtils.isEmpty(price)) {
            map.put(StringFog.decrypt(""), price);
        }
        if (!TextUtils.isEmpty(channel)) {
            map.put(StringFog.decrypt(""), channel);
        }
        if (!TextUtils.isEmpty(crid)) {
            map.put(StringFog.decrypt(""), crid);
        }
        if (!TextUtils.isEmpty(impression)) {
            map.put(StringFog.decrypt(""), impression);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADImp(Context context, String unit_id,
                            String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(unit_id)) {
            map.put(StringFog.decrypt(""), unit_id);
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADReward(Context context, String ad_unit,
                               String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADClose(Context context, String ad_unit,
                              String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportADClick(Context context, String ad_unit,
                              String sdk_name, String pos, String type, String bid_floor, String ad_tag) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(ad_unit)) {
            map.put(StringFog.decrypt(""), ad_unit);
        }
        if (!TextUtils.isEmpty(sdk_name)) {
            map.put(StringFog.decrypt(""), ADs.transSdkName(sdk_name));
        }
        if (!TextUtils.isEmpty(pos)) {
            map.put(StringFog.decrypt(""), pos);
        }
        if (!TextUtils.isEmpty(bid_floor)) {
            map.put(StringFog.decrypt(""), bid_floor);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put(StringFog.decrypt(""), ADs.transType(type));
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            map.put(StringFog.decrypt(""), ad_tag);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportPurchaseRequest(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportPurchaseSuccess(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportPurchaseFailed(Context context, String product_id, String order_id, String money, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 100) {
                map.put(StringFog.decrypt(""), reason.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), reason);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportPurchaseCancel(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSubRequest(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSubSuccess(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSubFailed(Context context, String product_id, String order_id, String money, String reason) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        if (!TextUtils.isEmpty(reason)) {
            if (reason.length() > 100) {
                map.put(StringFog.decrypt(""), reason.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), reason);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportSubCancel(Context context, String product_id, String order_id, String money) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        packPurOrSubArguments(map, product_id, order_id, money);
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportUserADReward(Context context, String user_id, String ad_unit_id, String ad_tag, String offset) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            map.put(StringFog.decrypt(""), user_id);
        }
        if (!TextUtils.isEmpty(ad_unit_id)) {
            map.put(StringFog.decrypt(""), ad_unit_id);
        }
        if (!TextUtils.isEmpty(ad_tag)) {
            if (ad_tag.length() > 100) {
                map.put(StringFog.decrypt(""), ad_tag.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), ad_tag);
            }
        }
        if (!TextUtils.isEmpty(offset)) {
            if (offset.length() > 100) {
                map.put(StringFog.decrypt(""), offset.substring(0, 99));
            } else {
                map.put(StringFog.decrypt(""), offset);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), map);
    }

    @Override
    public void reportCustomEvent(Context context, String eventName, Map<String, String> map) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        TrackManager.sendEvent(context, eventName, map);
    }

    private void packPurOrSubArguments(Map<String, String> map,
                                       String product_id, String order_id, String money) {
        if (!TextUtils.isEmpty(product_id)) {
            map.put(StringFog.decrypt(""), product_id);
        }
        if (!TextUtils.isEmpty(order_id)) {
            map.put(StringFog.decrypt(""), order_id);
        }
        if (!TextUtils.isEmpty(money)) {
            map.put(StringFog.decrypt(""), money);
        }
    }

    // 把结果值转换为上报用的编码，未知的值原样返回
    private String transResult(String from) {
        if (from.equals(StringFog.decrypt(""))) {
            from = StringFog.decrypt("");
        } else if (from.equals(StringFog.decrypt(""))) {
            from = StringFog.decrypt("");
        } else if (from.equals(StringFog.decrypt(""))) {
            from = StringFog.decrypt("");
        }
        return from;
    }

}
