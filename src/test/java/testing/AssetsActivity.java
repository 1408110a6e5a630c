package testing;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.File;

import org.robolectric.Robolectric;

/** An app Activity with other assets than the test APK's: none, or those of target/test-assets-bad.apk. */
public class AssetsActivity extends Activity {
    /**
     * Static so it is set before the Activity is built; it stays set across tests until the next
     * open.
     */
    private static AssetManager assets;

    @Override
    public AssetManager getAssets() {
        return assets;
    }

    public static AssetsActivity open(AssetManager assets) {
        AssetsActivity.assets = assets;
        return Robolectric.buildActivity(AssetsActivity.class).setup().get();
    }

    /** The assets of src/test/assets-bad, whose files break the rules the code reads them by. */
    public static AssetManager badAssets() throws Exception {
        AssetManager badAssets = new AssetManager();
        badAssets.addAssetPath(new File("target/test-assets-bad.apk").getAbsolutePath());
        // Opening the file once makes a missing APK or file fail here rather than inside the test.
        badAssets.open("plugin_statistics_config.xml").close();
        return badAssets;
    }
}
