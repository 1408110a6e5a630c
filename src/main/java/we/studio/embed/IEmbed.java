package we.studio.embed;

import android.content.Context;

import java.util.Map;

/**
 * Every parameter is a String, money, prices and bid floors included, so callers choose the number
 * format before reporting.
 */
interface IEmbed {
    /**
     * ActivityLifecycleListener calls this with the first Activity created as the context.
     */
    void reportAppStart(Context context);

    void reportFirstInstall(Context context);

    void reportEngagement(Context context, String scenario);

    void reportJudge(Context context, String result, String reason);

    void reportOffsetAcquire(Context context, String offset);

    void reportSignUpSuccess(Context context, String method);

    void reportSignUpFailed(Context context, String method, String reason);

    void reportLogInSuccess(Context context, String method);

    void reportLogInFailed(Context context, String method, String reason);

    void reportLogOutSuccess(Context context);

    void reportLogOutFailed(Context context, String reason);

    void reportADTrigger(Context context, String ad_tag, String result);

    void reportADRequest(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    void reportADFill(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    void reportADShow(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    /**
     * The same as the seven-argument show, plus precision, currency, price, channel, crid and
     * impression.
     */
    void reportADShow(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag, String precision, String currency, String price, String channel, String crid, String impression);

    void reportADImp(Context context, String unit_id, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    void reportADReward(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    void reportADClose(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    void reportADClick(Context context, String ad_unit, String sdk_name, String pos, String type, String bid_floor, String ad_tag);

    /**
     * Purchase and subscription reports take the same product, order and money values; the failed
     * variants add a reason.
     */
    void reportPurchaseRequest(Context context, String product_id, String order_id, String money);

    void reportPurchaseSuccess(Context context, String product_id, String order_id, String money);

    void reportPurchaseFailed(Context context, String product_id, String order_id, String money, String reason);

    void reportPurchaseCancel(Context context, String product_id, String order_id, String money);

    void reportSubRequest(Context context, String product_id, String order_id, String money);

    void reportSubSuccess(Context context, String product_id, String order_id, String money);

    void reportSubFailed(Context context, String product_id, String order_id, String money, String reason);

    void reportSubCancel(Context context, String product_id, String order_id, String money);

    void reportUserADReward(Context context, String user_id, String ad_unit_id, String ad_tag, String offset);

    void reportCustomEvent(Context context, String eventName, Map<String, String> map);
}
