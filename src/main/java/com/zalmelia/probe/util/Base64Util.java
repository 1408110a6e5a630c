/*
 * Decodes Base64 to UTF-8 text; the "err" fallback is returned only if UTF-8 is unsupported, while
 * malformed Base64 makes Base64.decode throw IllegalArgumentException to the caller.
 */
package com.zalmelia.probe.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Util {
    public static String decodeBase64(String input) {
        byte[] decode = Base64.decode(input, Base64.DEFAULT);
        String result = "err";
        try {
            result = new String(decode, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
