package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.api.tracker.AdUnitInfo;
import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.TrackerListener;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmbedSDK {

    private static final String TAG = StringFog.decrypt("");

    private static EmbedSDK sEmbedSDK;
    private static Context mContext;
    private ActivityLifecycleListener activityLifecycleListener;
    private TXTrackerListener txTrackerListener;

    private static boolean isInit = false;

    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                createInstance();
            }
        }
        return sEmbedSDK;
    }

    private static void createInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                sEmbedSDK = new EmbedSDK();
            }
        }
    }

    public EmbedSDK enableDebugMode(boolean enableDebugMode) {
        EmbedConstant.ENABLE_DEBUG_MODE = enableDebugMode;
        return sEmbedSDK;
    }

    public EmbedSDK enableAppsFlyer(boolean enableAppsFlyer) {
        EmbedConstant.ENABLE_APPSFLYER = enableAppsFlyer;
        return sEmbedSDK;
    }

    public EmbedSDK enableGoEvent(boolean enable) {
        EmbedConstant.ENABLE_GOEVENT = enable;
        return sEmbedSDK;
    }

    public EmbedSDK enableUmeng(boolean enableUmeng) {
        EmbedConstant.ENABLE_UMENG = enableUmeng;
        return sEmbedSDK;
    }

    public EmbedSDK enableFacebook(boolean enable) {
        EmbedConstant.ENABLE_FACEBOOK = enable;
        return sEmbedSDK;
    }

    public EmbedSDK enableFireBase(boolean enableFireBase) {
        EmbedConstant.ENABLE_FIREBASE = enableFireBase;
        return sEmbedSDK;
    }

    public EmbedSDK enableEventExpired(boolean enableEventExpired) {
        EmbedConstant.ENABLE_EVENT_EXPIRED = enableEventExpired;
        return sEmbedSDK;
    }

    public EmbedSDK enableWhiteList(boolean enableWhiteList) {
        EmbedConstant.ENABLE_WHITE_LIST = enableWhiteList;
        return sEmbedSDK;
    }

    public EmbedSDK enableBlackList(boolean enableBlackList) {
        EmbedConstant.ENABLE_BLACK_LIST = enableBlackList;
        return sEmbedSDK;
    }

    public synchronized void init(Context context) {
        if (isInit) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        isInit = true;

        EmbedLog.d(StringFog.decrypt(""));
        mContext = context;

        EmbedSPUtil.init(context);

        refreshConfig();

        // 首次安装设备上报
        if (!EmbedSPUtil.contains(StringFog.decrypt("")))
            EmbedImpl.getInstance().reportFirstInstall(context);

        //监听Activity生命周期
        if (activityLifecycleListener == null) {
            activityLifecycleListener = new ActivityLifecycleListener();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleListener);
        }

        //监听广告
        try {
            if (txTrackerListener == null) {
                txTrackerListener = new TXTrackerListener();
                TaurusXAdsTracker.getInstance().registerListener(txTrackerListener);
            }
            EmbedLog.d(StringFog.decrypt(""));
        } catch (NullPointerException e) {
            EmbedLog.e(StringFog.decrypt(""), e);
        }
    }

    public EmbedSDK setRefreshConfigTimeUnit(long refreshConfigTimeUnit) {
        EmbedConstant.REFRESH_CONFIG_TIME_UNIT = refreshConfigTimeUnit;
        return this;
    }

    public EmbedSDK setExpiredTimeUnit(long expiredTimeUnit) {
        EmbedConstant.EVENT_EXPIRED_TIME_UNIT = expiredTimeUnit;
        return this;
    }

    private static void refreshConfig() {
        EmbedConstant.eventExpiredDate = (Long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);

        EmbedConstant.FIRST_INSTALL_TIMESTAMP = (Long) EmbedSPUtil.get(StringFog.decrypt(""), System.currentTimeMillis());
    }

    // 黑白名单设置
    public static void setBlacklist(List<String> blackList) {
        TrackManager.setBlacklist(blackList);
    }

    public static void setWhitelist(List<String> whiteList) {
        TrackManager.setWhitelist(whiteList);
    }

    public static void setBlacklist(String blackList) {
        if (!TextUtils.isEmpty(blackList)) {
            EmbedLog.d(StringFog.decrypt("") + blackList);
            String[] events = blackList.split(StringFog.decrypt(""));
            List<String> eventItems = new ArrayList<>(Arrays.asList(events));
            TrackManager.setBlacklist(eventItems);
        }
    }

    public static void setWhitelist(String whiteList) {
        if (!TextUtils.isEmpty(whiteList)) {
            EmbedLog.d(StringFog.decrypt("") + whiteList);
            String[] events = whiteList.split(StringFog.decrypt(""));
            List<String> eventItems = new ArrayList<>(Arrays.asList(events));
            TrackManager.setWhitelist(eventItems);
        }
    }

    /**********start************ 设置公共参数 ***************/
    public static void setEventProperty(Context context, String key, String value) {
        if (!EventSPUtil.isInit())
            EventSPUtil.init(context);
        EventSPUtil.put(key, value);

        EmbedLog.d(StringFog.decrypt("") + key + StringFog.decrypt("") + value);
    }

    public static void removeEventProperty(Context context, String key) {
        if (!EventSPUtil.isInit())
            EventSPUtil.init(context);
        EventSPUtil.remove(key);
        EmbedLog.d(StringFog.decrypt("") + key);
    }

    public static void setUserProperty(Context context, String property, String value) {
        EmbedImpl.getInstance().setFireBaseUserProperty(context, property, value);
    }

    /**
     * 传入服务端用户id
     */
    public static void setUserAppId(Context context, String appId) {
        EmbedImpl.getInstance().setFireBaseUserId(context, appId);
        EmbedImpl.getInstance().setAppsFlyerCustomerUserId(appId);
        EmbedImpl.getInstance().setGoEventCustomerUserId(appId);
    }
    /**********end************ 设置公共参数 ***************/

    /**
     * 设置埋点配置的URL
     */
    public EmbedSDK setEventExpiredConfigUrl(String remoteConfigUrl) {
        EmbedConstant.EVENT_EXPIRED_CONFIG_URL = remoteConfigUrl;
        return sEmbedSDK;
    }

    /**********start************ 自定义事件-账户 ***************/

    /**
     * 自定义账户事件 埋点函数
     */
    public static void reportSignUpSuccess(Context context, String method) {
        EmbedImpl.getInstance().reportSignUpSuccess(context, method);
    }

    public static void reportSignUpFailed(Context context, String method, String reason) {
        EmbedImpl.getInstance().reportSignUpFailed(context, method, reason);
    }

    public static void reportLogInSuccess(Context context, String method) {
        EmbedImpl.getInstance().reportLogInSuccess(context, method);
    }

    public static void reportLogInFailed(Context context, String method, String reason) {
        EmbedImpl.getInstance().reportLogInFailed(context, method, reason);
    }

    public static void reportLogOutSuccess(Context context) {
        EmbedImpl.getInstance().reportLogOutSuccess(context);
    }

    public static void reportLogOutFailed(Context context, String reason) {
        EmbedImpl.getInstance().reportLogOutFailed(context, reason);
    }

    /**
     * 自定义购买功能 埋点函数
     */

    public static void reportPurchaseRequest(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportPurchaseRequest(context, productId, productPrice, productType);
    }

    public static void reportPurchaseSuccess(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportPurchaseSuccess(context, productId, productPrice, productType);
    }

    public static void reportPurchaseFailed(Context context, String productId, String productPrice, String productType, String reason) {
        EmbedImpl.getInstance().reportPurchaseFailed(context, productId, productPrice, productType, reason);
    }

    /**
     * 自定义取消购买 埋点函数
     */
    public static void reportPurchaseCancel(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportPurchaseCancel(context, productId, productPrice, productType);
    }

    /**
     * 自定义订阅功能 埋点函数
     */
    public static void reportSubRequest(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportSubRequest(context, productId, productPrice, productType);
    }

    public static void reportSubSuccess(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportSubSuccess(context, productId, productPrice, productType);
    }

    public static void reportSubFailed(Context context, String productId, String productPrice, String productType, String reason) {
        EmbedImpl.getInstance().reportSubFailed(context, productId, productPrice, productType, reason);
    }

    /**
     * 自定义取消订阅 埋点函数
     */
    public static void reportSubCancel(Context context, String productId, String productPrice, String productType) {
        EmbedImpl.getInstance().reportSubCancel(context, productId, productPrice, productType);
    }

    public static void reportUserADReward(Context context,
                                          String adAppClientName,
                                          String adAppId,
                                          String adAppName,
                                          String adSource) {
        EmbedImpl.getInstance().reportUserADReward(context, adAppClientName, adAppId, adAppName, adSource);
    }

    /**
     * 自定义事件-自定义上报内容
     */
    public static void reportCustomEvent(Context context, String eventName, Map<String, String> eventParams) {
        EmbedImpl.getInstance().reportCustomEvent(context, eventName, eventParams);
    }

    /**********end************ 自定义事件-账户 ***************/

    private static class TXTrackerListener implements TrackerListener {

        @Override
        public void onAdRequest(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            EmbedImpl.getInstance().reportADRequest(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()),
                    trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                    trackerInfo.getAdUnitName());
        }

        @Override
        public void onAdLoaded(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            EmbedImpl.getInstance().reportADFill(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()),
                    trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                    trackerInfo.getAdUnitName());
        }

        @Override
        public void onAdFailedToLoad(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
        }

        @Override
        public void onAdShown(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            float eCPM = trackerInfo.geteCPM();

            // 上报曝光数
            int networkId = trackerInfo.getNetworkId();
            String networkAdUnitId = trackerInfo.getNetworkAdUnitId();

            int adType = trackerInfo.getAdType();

            String adAppId = trackerInfo.getAdUnitId();

            String adAppName = trackerInfo.getAdUnitName();

            EmbedImpl.getInstance().reportADImp(mContext, String.valueOf(eCPM), String.valueOf(networkId), networkAdUnitId, String.valueOf(adType), trackerInfo.getAdUnitId(), adAppName);

            if (mContext != null) {
                Map<String, String> eventParams = new HashMap<>();
                eventParams.put(StringFog.decrypt(""), String.valueOf(eCPM));
                eventParams.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(networkId)));
                if (!TextUtils.isEmpty(networkAdUnitId)) {
                    eventParams.put(StringFog.decrypt(""), networkAdUnitId);
                }
                eventParams.put(StringFog.decrypt(""), ADs.transType(String.valueOf(adType)));
                if (!TextUtils.isEmpty(adAppId)) {
                    eventParams.put(StringFog.decrypt(""), adAppId);
                }
                if (!TextUtils.isEmpty(adAppName)) {
                    eventParams.put(StringFog.decrypt(""), adAppName);
                }

                TimerHandler.getInstance(mContext).startECTimer(eventParams);
            }
        }

        @Override
        public void onAdClicked(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            // Check interruptECTimer
            if (mContext != null) {
                TimerHandler.getInstance(mContext).interruptECTimer();
            }

            float eCPM = trackerInfo.geteCPM();
            int networkId = trackerInfo.getNetworkId();
            String networkAdUnitId = trackerInfo.getNetworkAdUnitId();
            int adType = trackerInfo.getAdType();
            String adAppId = trackerInfo.getAdUnitId();
            String adAppName = trackerInfo.getAdUnitName();

            EmbedImpl.getInstance().reportADClick(mContext, String.valueOf(eCPM), String.valueOf(networkId), networkAdUnitId, String.valueOf(adType), adAppId, adAppName);

            if (mContext != null) {
                Map<String, String> eventParams = new HashMap<>();
                eventParams.put(StringFog.decrypt(""), String.valueOf(eCPM));
                eventParams.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(networkId)));
                if (!TextUtils.isEmpty(networkAdUnitId)) {
                    eventParams.put(StringFog.decrypt(""), networkAdUnitId);
                }
                eventParams.put(StringFog.decrypt(""), ADs.transType(String.valueOf(adType)));
                if (!TextUtils.isEmpty(adAppId)) {
                    eventParams.put(StringFog.decrypt(""), adAppId);
                }
                if (!TextUtils.isEmpty(adAppName)) {
                    eventParams.put(StringFog.decrypt(""), adAppName);
                }

                TimerHandler.getInstance(mContext).startBRTimer(eventParams);
            }
        }

        @Override
        public void onAdClosed(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            // Check interruptECTimer
            if (mContext != null) {
                EmbedImpl.interruptECTimer(mContext, EmbedConstant.getECThreshold());
            }
            int networkId = trackerInfo.getNetworkId();
            String networkAdUnitId = trackerInfo.getNetworkAdUnitId();
            int type = trackerInfo.getAdType();

            EmbedImpl.getInstance().reportADClose(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(networkId), networkAdUnitId, String.valueOf(type), trackerInfo.getAdUnitId(),
                    trackerInfo.getAdUnitName());
        }

        @Override
        public void onAdCallShow(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));

            if (RewardedVideoAdDataHelper.getInstance().isTargetNetwork(trackerInfo)) {
                if (!RewardedVideoAdDataHelper.getInstance().hasInited()) {
                    RewardedVideoAdDataHelper.getInstance().init((Application) mContext.getApplicationContext());
                }
                RewardedVideoAdDataHelper.getInstance().registerLineItemCallShowListener(new
                                                                                                 RewardedVideoAdDataHelper.LineItemCallShowListener(trackerInfo) {
                                                                                                     @Override
                                                                                                     public void updateTrackInfo(TrackerInfo trackerInfo) {
                                                                                                         LogUtil.d(TAG, String.valueOf(trackerInfo.getAdContentInfo()));
                                                                                                         AdContentInfo adContentInfo =
                                                                                                                 trackerInfo.getAdContentInfo();
                                                                                                         if (adContentInfo != null) {
                                                                                                             EmbedImpl.getInstance().reportADShow(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                                                                                                                     trackerInfo.getAdUnitName(), adContentInfo.getTitle() + StringFog.decrypt("") + adContentInfo.getSubTitle() + StringFog.decrypt("") + adContentInfo.getBody() + StringFog.decrypt("") + adContentInfo.getCallToAction(), adContentInfo.getAdvertiser(), adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(), adContentInfo.getContentType() != null ? adContentInfo.getContentType().toString() : ""
                                                                                                                             , adContentInfo.getClickUrl());
                                                                                                         } else
                                                                                                             EmbedImpl.getInstance().reportADShow(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                                                                                                                     trackerInfo.getAdUnitName());
                                                                                                     }
                                                                                                 });
            } else {
                LogUtil.d(TAG, trackerInfo.toString());
                AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
                if (adContentInfo != null)
                    EmbedImpl.getInstance().reportADShow(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName(), adContentInfo.getTitle() + StringFog.decrypt("") + adContentInfo.getSubTitle() + StringFog.decrypt("") + adContentInfo.getBody() + StringFog.decrypt("") + adContentInfo.getCallToAction(), adContentInfo.getAdvertiser(), adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ? "" : adContentInfo.getIsApp().toString(), adContentInfo.getContentType() == null ? "" : adContentInfo.getContentType().toString(), adContentInfo.getClickUrl());
                else
                    EmbedImpl.getInstance().reportADShow(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                            trackerInfo.getAdUnitName());
            }
        }

        @Override
        public void onVideoStarted(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
        }

        @Override
        public void onVideoCompleted(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
        }

        @Override
        public void onRewarded(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
            EmbedImpl.getInstance().reportADReward(mContext, String.valueOf(trackerInfo.geteCPM()), String.valueOf(trackerInfo.getNetworkId()), trackerInfo.getNetworkAdUnitId(), String.valueOf(trackerInfo.getAdType()), trackerInfo.getAdUnitId(),
                    trackerInfo.getAdUnitName());
        }

        @Override
        public void onRewardFailed(TrackerInfo trackerInfo) {
            LogUtil.d(TAG, StringFog.decrypt(""));
            LogUtil.d(TAG, trackerInfo.toString());
        }

        @Override
        public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {
        }

        @Override
        public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {
        }

        @Override
        public void onAdUnitShown(AdUnitInfo adUnitInfo) {
        }

        @Override
        public void onAdUnitClicked(AdUnitInfo adUnitInfo) {
        }

        @Override
        public void onAdUnitClosed(AdUnitInfo adUnitInfo) {
        }

        @Override
        public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {

        }

        @Override
        public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {

        }

        @Override
        public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {

        }

        @Override
        public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {

        }

        @Override
        public void onAdUnitRequest(AdUnitInfo adUnitInfo) {

        }

        @Override
        public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {

        }
    }
}
