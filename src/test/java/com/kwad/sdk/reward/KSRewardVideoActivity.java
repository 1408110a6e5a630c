package com.kwad.sdk.reward;

import android.app.Activity;

// The ad network's Activities, under their exact names: the trackers only know them by name.
class KSRewardVideoActivity extends Activity {
}
