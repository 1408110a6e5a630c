/*
 * Holds the single analytics plugin for the process and shields callers from its absence. init
 * asks PluginFactory to build the plugin and casts the result to IGameAnalytics. Every other
 * method checks that the plugin exists and then passes its arguments through unchanged. A call
 * made before init, or after an init that produced no plugin, is therefore silently ignored.
 * getPreProperties is the only method that returns a value, and it returns null in that case.
 */
package com.evvivex.statisticscore.plugin;

import android.content.Context;
import android.util.Log;

import com.evvivex.statisticscore.factory.PluginFactory;
import com.evvivex.statisticscore.iinterface.IGameAnalytics;
import com.evvivex.statisticscore.utils.LogUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EvvivexGameAnalytics {

	/**
	 * Created on the first getInstance call and shared with StatisticsSDK, so the plugin it holds
	 * lives as long as the process.
	 */
	private static EvvivexGameAnalytics instance;
	/**
	 * Stays null until init gets a plugin. A later init that gets none sets it back to null,
	 * because init assigns the factory result directly.
	 */
	private IGameAnalytics mAnalyticsPlugin;

	public static EvvivexGameAnalytics getInstance() {
		if (null == instance) {
			instance = new EvvivexGameAnalytics();
		}
		return instance;
	}

	private EvvivexGameAnalytics() {
	}

	public void bonus(double coin, int source) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.bonus(coin, source);
	}

	public void bonus(String item, int amount, double price, int source) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.bonus(item, amount, price, source);
	}

	public void buy(String item, int amount, double price) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.buy(item, amount, price);
	}

	public void clearPreProperties(Context context) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.clearPreProperties(context);
	}

	public void exchange(double cash, String currency, double rate, int type,
			String item) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.exchange(cash, currency, rate, type, item);
	}

	public void failLevel(String level, String cause) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.failLevel(level, cause);
	}

	public void finishLevel(String level) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.finishLevel(level);
	}

	/**
	 * Returns null both when no plugin exists and when the plugin itself returns null; callers
	 * cannot tell these two cases apart.
	 */
	public JSONObject getPreProperties(Context context) {
		if (this.mAnalyticsPlugin == null)
			return null;
		return this.mAnalyticsPlugin.getPreProperties(context);
	}

	/**
	 * Builds a fresh plugin on every call and replaces any previous one. A null from the factory
	 * passes the cast and leaves the plugin null. An object that is not an IGameAnalytics throws
	 * ClassCastException out of this method, which StatisticsSDK.init catches.
	 */
	public void init() {

		Log.d("statistics", "init plugin begin");
		// The factory uses the type table and the Activity that StatisticsSDK.init stored. Calling
		// this before StatisticsSDK.init finds no type 1 entry unless the table was filled some
		// other way.
		this.mAnalyticsPlugin = (IGameAnalytics) PluginFactory.getInstance()
				.createPlugin();
		Log.d("statistics", "init plugin success");
		if (this.mAnalyticsPlugin == null) {
			LogUtil.d("statistics", "no plugin");
		}

	}

	public void onEvent(Context context, String eventId) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onEvent(context, eventId);
	}

	public void onEvent(Context context, String eventId, String label) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onEvent(context, eventId, label);
	}

	public void onEvent(Context context, String eventId,
			Map<String, String> attributes) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onEvent(context, eventId, attributes);
	}

	public void onEventObject(Context context, String eventId,
			Map<String, Object> attributes) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onEventObject(context, eventId, attributes);
	}

	/**
	 * The duration is handed over as given, with no unit conversion or range check here.
	 */
	public void onEventValue(Context context, String eventId,
			Map<String, String> attributes, int duration) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onEventValue(context, eventId, attributes,
				duration);
	}

	public void onKillProcess(Context context) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onKillProcess(context);
	}

	public void onPageEnd(String name) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onPageEnd(name);
	}

	public void onPageStart(String name) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onPageStart(name);
	}

	public void onProfileSignIn(String provider, String ID) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onProfileSignIn(provider, ID);
	}

	public void onProfileSignIn(String provider, String ID, String extra) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onProfileSignIn(provider, ID, extra);
	}

	public void onProfileSignOut() {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.onProfileSignOut();
	}

	/**
	 * Both pay overloads map one to one onto the plugin's matching overloads. No amount or price
	 * is checked here, so negative or NaN values go straight through.
	 */
	public void pay(double cash, double coin, int source) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.pay(cash, coin, source);
	}

	public void pay(double cash, String item, int amount, double price,
			int source) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.pay(cash, item, amount, price, source);
	}

	public void registerPreProperties(Context context, JSONObject property) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.registerPreProperties(context, property);
	}

	public void reportError(Context context, String errorInfo) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.reportError(context, errorInfo);
	}

	public void setFirstLaunchEvent(Context context, List<String> events) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.setFirstLaunchEvent(context, events);
	}

	/**
	 * The flag is not stored here. A call made before the plugin exists is lost and is not applied
	 * once the plugin appears.
	 */
	public void setLogEnabled(boolean enabled) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.setLogEnabled(enabled);
	}

	public void setPlayerLevel(int level) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.setPlayerLevel(level);
	}

	public void startLevel(String level) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.startLevel(level);
	}

	public void unregisterPreProperty(Context context, String key) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.unregisterPreProperty(context, key);
	}

	public void use(String item, int amount, double price) {
		if (this.mAnalyticsPlugin == null)
			return;
		this.mAnalyticsPlugin.use(item, amount, price);
	}

}
