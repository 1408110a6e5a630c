/*
 * Reads an asset file fully into a string and returns whatever was read before any failure, so a
 * missing asset yields an empty string rather than null.
 */
package com.zalmelia.probe.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public final class AssetReader {
    public static String readAssetText(Context context, String assetFileName) {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = null;
    try {
      bufferedInputStream = new BufferedInputStream(context.getAssets().open(assetFileName));
      byte[] b = new byte[1024 * 4];
      int len;
      while ((len = bufferedInputStream.read(b)) > 0) {
        outputStream.write(b, 0, len);
      }
    } catch (Error | Exception e) {
            Log.e("", "IOException :" + e.getMessage());
    } finally {
            closeQuietly(bufferedInputStream);
    }
    // ByteArrayOutputStream.toString decodes the collected bytes with the platform default
    // charset.
    return outputStream.toString();
  }

    /**
     * Accepts null so it can be called from finally when opening failed; errors from close are
     * swallowed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Error | Exception ignored) {
        }
    }
}
