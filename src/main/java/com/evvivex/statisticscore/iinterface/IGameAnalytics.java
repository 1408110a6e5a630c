package com.evvivex.statisticscore.iinterface;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The analytics plug-in that EvvivexGameAnalytics forwards every call to.
 */
public interface IGameAnalytics {
	/**
	 * bonus and pay each have two overloads: one takes a coin amount, the other an item with its
	 * amount and unit price.
	 */
	void bonus(double coin, int source);

	void bonus(String item, int amount, double price, int source);

	void buy(String item, int amount, double price);

	void clearPreProperties(Context context);

	void exchange(double cash, String currency, double rate, int type, String item);

	void failLevel(String level, String cause);

	void finishLevel(String level);

	/**
	 * StatisticsSDK hands back this exact object, as the test's assertSame shows, so changes made
	 * to it are changes to the plug-in's own object.
	 */
	JSONObject getPreProperties(Context context);

	void onEvent(Context context, String eventId);

	void onEvent(Context context, String eventId, String label);

	void onEvent(Context context, String eventId, Map<String, String> attributes);

	/**
	 * onEvent, onEventObject and onEventValue differ only in the attribute value type and the
	 * extra duration.
	 */
	void onEventObject(Context context, String eventId, Map<String, Object> attributes);

	void onEventValue(Context context, String eventId, Map<String, String> attributes, int duration);

	void onKillProcess(Context context);

	void onPageEnd(String name);

	void onPageStart(String name);

	void onProfileSignIn(String provider, String ID);

	void onProfileSignIn(String provider, String ID, String extra);

	void onProfileSignOut();

	void pay(double cash, double coin, int source);

	void pay(double cash, String item, int amount, double price, int source);

	void registerPreProperties(Context context, JSONObject property);

	void reportError(Context context, String errorInfo);

	void setFirstLaunchEvent(Context context, List<String> events);

	void setLogEnabled(boolean enabled);

	void setPlayerLevel(int level);

	void startLevel(String level);

	void unregisterPreProperty(Context context, String key);

	void use(String item, int amount, double price);
}
