/*
 * Supplies two strings stored under the keys cf_nm and cf_iv in the default SpUtil store. The
 * first time either is missing, both are filled from the Base64-encoded JSON asset
 * is_cf_config.data. Each getter reads the stored value first and only falls back to the asset
 * when that value is empty, so after one successful load the asset is not read again.
 */
package com.zalmelia.probe.util;

import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.internal.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader {

    public static String getConfigName(Context context) {
        String configName = SpUtil.getDefault().getString("cf_nm", "");
        // Loading the asset stores both values together, so a load triggered here also fills the
        // value that getConfigIv reads.
        if (TextUtils.isEmpty(configName)) {
            loadConfigFromAssets(context);
            configName = SpUtil.getDefault().getString( "cf_nm");
        }
        return configName;
    }

    public static String getConfigIv(Context context) {
        String configIv = SpUtil.getDefault().getString("cf_iv", "");
        if (TextUtils.isEmpty(configIv)) {
            loadConfigFromAssets(context);
            configIv = SpUtil.getDefault().getString( "cf_iv");
        }
        return configIv;
    }

    private static void loadConfigFromAssets(Context context) {
        String assetContent = AssetReader.readAssetText(context, "is_cf_config.data");
        String content = Base64Util.decodeBase64(assetContent);

        try {
            JSONObject config = new JSONObject(content);
            String configName = config.optString("cf_nm", "");
            String configIv = config.optString("cf_iv", "");
            // Both values must be non-empty; if either is missing neither is stored, and the next
            // getter call reads the asset again.
            if (!TextUtils.isEmpty(configIv) && !TextUtils.isEmpty(configName)) {

                try {
                    SpUtil.getDefault().putString("cf_nm", configName);
                    SpUtil.getDefault().putString( "cf_iv", configIv);
                } catch (Exception e) {
                    SpUtil.getDefault().init(context);
                    SpUtil.getDefault().putString("cf_nm", configName);
                    SpUtil.getDefault().putString( "cf_iv", configIv);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
