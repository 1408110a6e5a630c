/*
 * Keeps a table from integer plugin type to class name, which StatisticsSDK.init fills from the
 * asset config, and builds the analytics plugin from it by reflection. createPlugin looks up only
 * type 1, loads that class, and calls its constructor that takes an Activity, passing the Activity
 * stored in StatisticsSDK. It returns null when the entry, the class or the constructor call
 * fails.
 */
package com.evvivex.statisticscore.factory;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evvivex.statisticscore.StatisticsSDK;
import com.evvivex.statisticscore.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public final class PluginFactory {
	private static PluginFactory instance = null;
	// plugin name container
	public Map<Integer, String> pluginNames = new HashMap<Integer, String>();

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	private PluginFactory() {

	}

	/**
	 * 使用反射机制创建plugin
	 * 
	 * @return plugin
	 */
	public final Object createPlugin() {
		Class<?> clazz = null;
		int type = 1;

		try {
			if (!pluginNames.containsKey(type)) {
				LogUtil.e(TAG, "Not support plugin type : " + type);
				return null;
			}

			String pluginName = pluginNames.get(type);
			

			clazz = Class.forName(pluginName);
		} catch (ClassNotFoundException e) {
			LogUtil.d(TAG, "error : " + e);
			return null;
		}

		try {
			// The class must declare a constructor whose single parameter is Activity; otherwise
			// this throws and null is returned.
			return clazz.getDeclaredConstructor(Activity.class)
					.newInstance(StatisticsSDK.getInstance().getContext());
		} catch (Exception e) {
			LogUtil.d(TAG, "error : " + e);
			e.printStackTrace();
			return null;
		}
	}

	public static final String TAG = "PluginFactory";
}
