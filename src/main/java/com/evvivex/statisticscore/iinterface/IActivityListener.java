package com.evvivex.statisticscore.iinterface;

import android.content.Intent;

/**
 * The host Activity's own callbacks, passed on unchanged; the SDK calls each listener in turn.
 */
public interface IActivityListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();

	void onNewIntent(Intent intent);

	void onPause();

	void onRestart();

	void onResume();

	void onStart();

	void onStop();
}
