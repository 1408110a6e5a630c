/*
 * Routes app statistics through one shared object. init reads a plugin table from the bundled
 * asset plugin_statistics_config.xml into PluginFactory, then asks EvvivexGameAnalytics to build
 * the analytics plugin from that table. Every analytics method afterward passes its arguments
 * unchanged to EvvivexGameAnalytics, which drops them while no plugin exists. The Activity
 * lifecycle methods do not touch the plugin; each calls the games callback and then the apps
 * callback, skipping whichever is unset. The Activity stored by init is read back through
 * getContext by both the asset lookup and PluginFactory, so init must run first.
 */
package com.evvivex.statisticscore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.util.Xml;

import com.evvivex.statisticscore.factory.PluginFactory;
import com.evvivex.statisticscore.iinterface.IActivityListener;
import com.evvivex.statisticscore.plugin.EvvivexGameAnalytics;
import com.evvivex.statisticscore.utils.LogUtil;
import com.evvivex.statisticscore.utils.SDKTools;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Singleton facade for statistics calls. Analytics calls are forwarded to EvvivexGameAnalytics, and
 * lifecycle calls go to up to two registered IActivityListener callbacks, games first and then
 * apps.
 */
public class StatisticsSDK {
	/**
	 * Tag for the log line written when plugin creation fails inside init.
	 */
	private static final String TAG = "StatisticsSDK";

	/**
	 * Created on the first getInstance call and kept for the life of the process; nothing resets
	 * it.
	 */
	private static StatisticsSDK sInstance;

	/**
	 * Bound to the main looper when the object is built, so runnables posted through it run on the
	 * UI thread no matter which thread posts them.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	public static StatisticsSDK getInstance() {
		if (null == sInstance) {
			sInstance = new StatisticsSDK();
		}

		return sInstance;
	}

	/**
	 * Set only by init. Before init runs, getContext returns null.
	 */
	private Activity mContext;

	/**
	 * Each lifecycle method calls this callback before the apps callback. Either one may be null,
	 * and calling a setter again replaces the old callback.
	 */
	private IActivityListener mGamesAnalyticsCallback;
	private IActivityListener mAppsAnalyticsCallback;

	private StatisticsSDK() {

	}

	public void bonus(double coin, int source) {
		EvvivexGameAnalytics.getInstance().bonus(coin, source);
	}

	public void bonus(String item, int amount, double price, int source) {
		EvvivexGameAnalytics.getInstance().bonus(item, amount, price, source);
	}

	public void buy(String item, int amount, double price) {
		EvvivexGameAnalytics.getInstance().buy(item, amount, price);
	}

	/**
	 * Throws only when called off the main thread with a non-empty tag. A null or empty tag
	 * returns before the thread check, so the caller must pass a tag to get it enforced.
	 */
	public void checkLooper(String logTag) {
		if (TextUtils.isEmpty(logTag)) {
			return;
		}

		// 检查当前线程是否为主线程
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new AndroidRuntimeException(logTag
					+ " must be called in main looper");
		}
	}

	public void clearPreProperties(Context context) {
		EvvivexGameAnalytics.getInstance().clearPreProperties(context);
	}

	public void exchange(double cash, String currency, double rate, int type,
			String item) {
		EvvivexGameAnalytics.getInstance().exchange(cash, currency, rate, type,
				item);
	}

	public void failLevel(String level, String cause) {
		EvvivexGameAnalytics.getInstance().failLevel(level, cause);
	}

	public void finishLevel(String level) {
		EvvivexGameAnalytics.getInstance().finishLevel(level);
	}

	/**
	 * Returns the Activity stored by init, typed as Context. PluginFactory passes it to the plugin
	 * constructor.
	 */
	public Context getContext() {
		return mContext;
	}

	public JSONObject getPreProperties(Context context) {
		return EvvivexGameAnalytics.getInstance().getPreProperties(context);
	}

	/**
	 * Must run before any analytics call. Until the plugin is created, every forwarded call is
	 * silently dropped by EvvivexGameAnalytics.
	 */
	public void init(Activity context) {
		Log.d("statistics", "init begin");
		// This must be stored before the asset lookup below, because that lookup reads the context
		// back through getInstance().getContext().
		mContext = context;
		PluginFactory factory = PluginFactory.getInstance();
		String xmlStr = SDKTools.getAssetConfigs(StatisticsSDK.getInstance()
				.getContext(), "plugin_statistics_config.xml");
		// A null result skips parsing. The factory table is never cleared, so createPlugin then
		// sees only entries added by an earlier init, if any.
		if (xmlStr != null) {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			try {
				xmlPullParser.setInput(new StringReader(xmlStr));
				int eventType = xmlPullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					// Only plugin elements are read. Each needs a numeric type attribute and a
					// name attribute holding a class name that Class.forName can load. For
					// example, type="1" name="x.y.Tracker" maps 1 to that class.
					case XmlPullParser.START_TAG:
						if ("plugin".equals(xmlPullParser.getName())) {
							String name = xmlPullParser.getAttributeValue(
									null, "name");
							// A missing or non-numeric type throws here. The catch below then ends
							// parsing at that element, and entries already added are kept.
							int type = Integer.parseInt(xmlPullParser
									.getAttributeValue(null, "type"));
							// A repeated type overwrites the earlier name, so the last plugin
							// element with a given type wins.
							factory.pluginNames.put(type, name);
							LogUtil.d(PluginFactory.TAG, "Plugin: " + type
									+ ", name:" + name);
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					eventType = xmlPullParser.next();
				}
			} catch (Exception e) {
				// A parse failure is only logged. init still goes on to create the plugin from
				// whatever entries were read.
				LogUtil.d(PluginFactory.TAG, "error : " + e);
			}
		}
		
		// Errors during plugin creation are caught and logged here, such as a configured class
		// that is not an IGameAnalytics. The plugin then stays null, so later analytics calls do
		// nothing.
		try {
			EvvivexGameAnalytics.getInstance().init();
		} catch (Exception e) {
			LogUtil.d(TAG, "error : " + e);
		}
		Log.d("statistics", "init begin");
	}

	/**
	 * Like the other lifecycle methods, this hands the arguments to the games callback first and
	 * then to the apps callback. An exception thrown by the first callback keeps the second from
	 * being called.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onActivityResult(requestCode, resultCode,
					data);
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onActivityResult(requestCode, resultCode,
					data);
	}

	public void onDestroy() {

		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onDestroy();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onDestroy();
	}

	public void onEvent(Context context, String eventId) {
		EvvivexGameAnalytics.getInstance().onEvent(context, eventId);
	}

	public void onEvent(Context context, String eventId, String label) {
		EvvivexGameAnalytics.getInstance().onEvent(context, eventId, label);
	}

	public void onEvent(Context context, String eventId,
			Map<String, String> attributes) {
		EvvivexGameAnalytics.getInstance().onEvent(context, eventId, attributes);
	}

	public void onEventObject(Context context, String eventId,
			Map<String, Object> attributes) {
		EvvivexGameAnalytics.getInstance().onEventObject(context, eventId,
				attributes);
	}

	public void onEventValue(Context context, String eventId,
			Map<String, String> attributes, int duration) {
		EvvivexGameAnalytics.getInstance().onEventValue(context, eventId,
				attributes, duration);
	}

	public void onKillProcess(Context context) {
		EvvivexGameAnalytics.getInstance().onKillProcess(context);
	}

	public void onNewIntent(Intent intent) {

		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onNewIntent(intent);
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onNewIntent(intent);
	}

	public void onPageEnd(String name) {
		EvvivexGameAnalytics.getInstance().onPageEnd(name);
	}

	public void onPageStart(String name) {
		EvvivexGameAnalytics.getInstance().onPageStart(name);
	}

	public void onPause() {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onPause();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onPause();
	}

	public void onProfileSignIn(String provider, String ID) {
		EvvivexGameAnalytics.getInstance().onProfileSignIn(provider, ID);

	}

	public void onProfileSignIn(String provider, String ID, String extra) {
		EvvivexGameAnalytics.getInstance().onProfileSignIn(provider, ID,
				extra);
	}

	public void onProfileSignOut() {
		EvvivexGameAnalytics.getInstance().onProfileSignOut();
	}

	public void onRestart() {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onRestart();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onRestart();
	}

	public void onResume() {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onResume();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onResume();
	}

	public void onStart() {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onStart();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onStart();
	}

	public void onStop() {
		if (mGamesAnalyticsCallback != null)
			mGamesAnalyticsCallback.onStop();
		if (mAppsAnalyticsCallback != null)
			mAppsAnalyticsCallback.onStop();
	}

	public void pay(double cash, double coin, int source) {
		EvvivexGameAnalytics.getInstance().pay(cash, coin, source);
	}

	public void pay(double cash, String item, int amount, double price,
			int source) {
		EvvivexGameAnalytics.getInstance().pay(
				cash, item, amount, price, source);
	}

	public void registerPreProperties(Context context, JSONObject property) {
		EvvivexGameAnalytics.getInstance().registerPreProperties(context,
				property);
	}

	public void reportError(Context context, String errorInfo) {
		EvvivexGameAnalytics.getInstance().reportError(context, errorInfo);
	}

	/**
	 * Posting always queues the runnable, so it runs later even when this is called from the main
	 * thread. The runOnUiThread branch is taken only if the handler is null, and it also needs
	 * init to have stored an Activity.
	 */
	public void runOnMainThread(Runnable runnable) {
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
		} else if (mContext != null) {
			mContext.runOnUiThread(runnable);
		}
	}

	public void setAppsAnalyticsCallback(IActivityListener appsAnalyticsCallback) {
		this.mAppsAnalyticsCallback = appsAnalyticsCallback;
	}

	public void setFirstLaunchEvent(Context context, List<String> events) {
		EvvivexGameAnalytics.getInstance().setFirstLaunchEvent(context, events);
	}

	public void setGameAnalyticsCallback(
			IActivityListener gamesAnalyticsCallback) {
		this.mGamesAnalyticsCallback = gamesAnalyticsCallback;
	}

	/**
	 * The setting reaches the plugin only when called after init. An earlier call is dropped by
	 * EvvivexGameAnalytics and is not applied later.
	 */
	public void setLogEnabled(boolean enabled) {
		EvvivexGameAnalytics.getInstance().setLogEnabled(enabled);
	}

	public void setPlayerLevel(int level) {
		EvvivexGameAnalytics.getInstance().setPlayerLevel(level);
	}

	public void startLevel(String level) {
		EvvivexGameAnalytics.getInstance().startLevel(level);
	}

	public void unregisterPreProperty(Context context, String key) {
		EvvivexGameAnalytics.getInstance().unregisterPreProperty(context, key);
	}

	public void use(String item, int amount, double price) {
		EvvivexGameAnalytics.getInstance().use(item, amount, price);
	}

}
