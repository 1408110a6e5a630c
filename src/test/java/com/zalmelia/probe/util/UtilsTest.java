/*
 * Tests the helpers one at a time: network and format support, config loading through SpUtil, AES
 * encryption, file, stream and asset reading, Base64 decoding and view id lookup. Before each
 * test, SpUtil's shared preferences field is set to null, so every test starts as if SpUtil had
 * never been initialised.
 */
package com.zalmelia.probe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.internal.utils.SpUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AssetsActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void uninitialisedSpUtil() throws Exception {
        // The field is private and the singleton outlives each test, so reflection is the only way
        // to reset it.
        Field preferences = SpUtil.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(SpUtil.getDefault(), null);
    }

    @Test
    public void onlyTheFiveNetworksWithFormatTwoOrFourAreSupported() {
        // For every Network value and formats 1 to 5, only formats 2 and 4 are expected to be
        // supported. Id 99, which matches no Network, is refused even at format 2.
        for (Network network : Network.values()) {
            for (int format = 1; format <= 5; format++) {
                assertEquals(network + " " + format, format == 2 || format == 4,
                        NetworkIds.isSupportedForNetwork(network.getNetworkId(), format));
            }
        }
        assertFalse(NetworkIds.isSupportedForNetwork(99, 2));
        assertTrue(NetworkIds.isValidFormat(4));
        assertFalse(NetworkIds.isValidFormat(3));
    }

    @Test
    public void configLoaderReadsTheAssetIntoUninitialisedPreferencesAndStoredValuesWin() {
        // With preferences uninitialised, the values come from the asset. Once cf_nm is stored,
        // that stored value is returned instead.
        assertEquals("conf_name", ConfigLoader.getConfigName(context));
        assertEquals("conf_iv", ConfigLoader.getConfigIv(context));

        SpUtil.getDefault().putString("cf_nm", "stored_name");
        assertEquals("stored_name", ConfigLoader.getConfigName(context));
    }

    @Test
    public void configLoaderStoresNothingFromAnAssetMissingAKey() throws Exception {
        // SpUtil is initialised here so that any store would be visible. The bad asset package
        // gives an empty name, and cf_nm stays unset, reading back as the default none.
        SpUtil.getDefault().init(context);
        assertEquals("", ConfigLoader.getConfigName(AssetsActivity.open(AssetsActivity.badAssets())));
        assertEquals("none", SpUtil.getDefault().getString("cf_nm", "none"));
    }

    @Test
    public void aesEncryptorZeroPadsToTheBlockAndRefusesAKeyOfAWrongLength() throws Exception {
        // Key and IV are 16 ASCII bytes each, a 128-bit AES key; the output must be Base64 with no
        // line breaks.
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";
        String encrypted = AesEncryptor.encrypt("twenty bytes of text", key, iv);
        assertFalse(encrypted.contains("\n"));

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // Decrypting without padding exposes the encryptor's own padding. The 20-byte text becomes
        // 32 bytes, two 16-byte blocks, with 12 zero bytes after it.
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        assertEquals(32, plain.length);
        assertEquals("twenty bytes of text", new String(plain, 0, 20, StandardCharsets.UTF_8));
        assertTrue(Arrays.equals(new byte[12], Arrays.copyOfRange(plain, 20, 32)));

        // A 9-byte key gives null rather than an exception.
        assertNull(AesEncryptor.encrypt("text", "short key", iv));
    }

    @Test
    public void fileAndStreamReadersJoinLinesAndFailQuietly() throws Exception {
        File dir = folder.newFolder();
        File file = FileUtils.getOrCreateFile(dir, "data.txt");
        assertTrue(file.isFile());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("a\nb".getBytes(StandardCharsets.UTF_8));
        }
        // Lines are joined with no separator, so a, newline, b reads back as ab. The stream reader
        // does the same with x and y.
        assertEquals("ab", FileUtils.readFileText(FileUtils.getOrCreateFile(dir, "data.txt")));
        // A regular file used as the parent and a missing file both give null instead of throwing.
        assertNull(FileUtils.getOrCreateFile(file, "inside-a-file.txt"));
        assertNull(FileUtils.readFileText(new File(dir, "missing.txt")));

        assertEquals("xy", StreamUtils.readStreamText(
                new ByteArrayInputStream("x\ny".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
    }

    @Test
    public void assetBase64AndResourceHelpersReadTheAppsOwn() {
        assertTrue(AssetReader.readAssetText(context, "plugin_statistics_config.xml").contains("RecordingPlugin"));
        // A missing asset reads as an empty string, unlike a missing file, which gives null.
        assertEquals("", AssetReader.readAssetText(context, "missing.txt"));

        assertEquals("hello", Base64Util.decodeBase64("aGVsbG8="));

        int id = ResourceUtils.getViewId(context, "ad_title");
        assertNotEquals(0, id);
        assertEquals("ad_title", context.getResources().getResourceEntryName(id));
        // An id name that is not among the app's resources gives 0.
        assertEquals(0, ResourceUtils.getViewId(context, "no_such_view"));
    }
}
