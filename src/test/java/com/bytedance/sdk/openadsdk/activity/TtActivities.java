package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

// The ad network's Activities, under their exact names: the trackers only know them by name.
class TTRewardVideoActivity extends Activity {
}

/**
 * Empty bodies are enough, since only each class's name is matched.
 */
class TTRewardExpressVideoActivity extends Activity {
}

class TTFullScreenVideoActivity extends Activity {
}

class TTFullScreenExpressVideoActivity extends Activity {
}
