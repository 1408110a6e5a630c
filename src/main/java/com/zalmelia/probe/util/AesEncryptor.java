/*
 * Encrypts a string with AES in CBC mode, padding the bytes itself with zero bytes up to a whole
 * number of blocks, and returns the ciphertext as unwrapped Base64, or null on any failure.
 */
package com.zalmelia.probe.util;

import android.util.Base64;

import com.taurusx.ads.core.api.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {
    public static String encrypt(String str, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = str.getBytes();
            int plaintextLength = dataBytes.length;
            // With AES's 16-byte block, 20 input bytes are rounded up to 32 and 16 stay 16; the
            // extra bytes stay zero because a new Java array starts zeroed.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // The key must encode to 16, 24 or 32 UTF-8 bytes and the iv to exactly 16 bytes,
            // otherwise init throws and null is returned; str and iv are encoded with the platform
            // default charset, not explicitly UTF-8.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());//CBC模式，需要一个向量iv

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivSpec);
            byte[] encrypted = cipher.doFinal(plaintext);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP).trim();
        } catch (Exception e) {

            LogUtil.e(null, "encrypt error : " + e);
            return null;
        }
    }
}
