package com.evvivex.statisticscore.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SDKTools {
	/**
	 * Returns the whole text of the asset, or null when it can't be read.
	 */
	public static String getAssetConfigs(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 at the end of the asset, and it can't return 0 here because the
			// buffer is never empty.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			// An empty asset gives an empty string, not null.
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.e("SDKTools", "can't read " + fileName + ": " + e);
			return null;
		}
	}
}
