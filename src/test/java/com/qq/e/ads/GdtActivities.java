package com.qq.e.ads;

import android.app.Activity;

// The ad network's Activities, under their exact names: the trackers only know them by name.
class PortraitADActivity extends Activity {
}

/**
 * Each orientation and reward-video variant is its own name, and trackers match each exactly.
 */
class LandscapeADActivity extends Activity {
}

class RewardvideoPortraitADActivity extends Activity {
}

class RewardvideoLandscapeADActivity extends Activity {
}
