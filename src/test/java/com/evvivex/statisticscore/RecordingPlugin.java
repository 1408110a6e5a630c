package com.evvivex.statisticscore;

import android.app.Activity;
import android.content.Context;

import com.evvivex.statisticscore.iinterface.IGameAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The app's analytics plug-in, named in the test assets: it records each call it receives. */
public class RecordingPlugin implements IGameAnalytics {
	/**
	 * Static so the test can read what the instance built by the SDK received. The test clears
	 * calls and activity before each run.
	 */
	static final List<String> calls = new ArrayList<>();
	static final JSONObject preProperties = new JSONObject();
	static Activity activity;

	/**
	 * The SDK builds this with the Activity it was initialised with, which the test checks.
	 */
	public RecordingPlugin(Activity activity) {
		RecordingPlugin.activity = activity;
	}

	private void record(Object... args) {
		// Frame 1 is the interface method that called record, so record must be called directly
		// from that method and never through a helper.
		StringBuilder call = new StringBuilder(new Throwable().getStackTrace()[1].getMethodName());
		for (Object arg : args) {
			// Arguments are joined with single spaces through toString: 5.0 prints as "5.0", a map
			// as "{k=v}" and a JSONObject as compact JSON.
			call.append(' ').append(arg);
		}
		calls.add(call.toString());
	}

	public void bonus(double coin, int source) { record(coin, source); }
	public void bonus(String item, int amount, double price, int source) { record(item, amount, price, source); }
	public void buy(String item, int amount, double price) { record(item, amount, price); }
	public void clearPreProperties(Context context) { record(); }
	public void exchange(double cash, String currency, double rate, int type, String item) { record(cash, currency, rate, type, item); }
	public void failLevel(String level, String cause) { record(level, cause); }
	public void finishLevel(String level) { record(level); }
	/**
	 * Not recorded, so it never shows in calls. It returns one shared object, which the test
	 * compares by identity.
	 */
	public JSONObject getPreProperties(Context context) { return preProperties; }
	public void onEvent(Context context, String eventId) { record(eventId); }
	public void onEvent(Context context, String eventId, String label) { record(eventId, label); }
	public void onEvent(Context context, String eventId, Map<String, String> attributes) { record(eventId, attributes); }
	public void onEventObject(Context context, String eventId, Map<String, Object> attributes) { record(eventId, attributes); }
	public void onEventValue(Context context, String eventId, Map<String, String> attributes, int duration) { record(eventId, attributes, duration); }
	public void onKillProcess(Context context) { record(); }
	public void onPageEnd(String name) { record(name); }
	public void onPageStart(String name) { record(name); }
	public void onProfileSignIn(String provider, String ID) { record(provider, ID); }
	public void onProfileSignIn(String provider, String ID, String extra) { record(provider, ID, extra); }
	public void onProfileSignOut() { record(); }
	public void pay(double cash, double coin, int source) { record(cash, coin, source); }
	public void pay(double cash, String item, int amount, double price, int source) { record(cash, item, amount, price, source); }
	public void registerPreProperties(Context context, JSONObject property) { record(property); }
	public void reportError(Context context, String errorInfo) { record(errorInfo); }
	public void setFirstLaunchEvent(Context context, List<String> events) { record(events); }
	public void setLogEnabled(boolean enabled) { record(enabled); }
	public void setPlayerLevel(int level) { record(level); }
	public void startLevel(String level) { record(level); }
	public void unregisterPreProperty(Context context, String key) { record(key); }
	public void use(String item, int amount, double price) { record(item, amount, price); }
}
