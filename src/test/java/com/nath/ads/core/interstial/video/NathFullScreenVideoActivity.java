package com.nath.ads.core.interstial.video;

import android.app.Activity;

// The ad network's Activities, under their exact names: the trackers only know them by name.
class NathFullScreenVideoActivity extends Activity {
}
