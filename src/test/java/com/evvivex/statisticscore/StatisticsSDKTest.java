package com.evvivex.statisticscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import com.evvivex.statisticscore.factory.PluginFactory;
import com.evvivex.statisticscore.iinterface.IActivityListener;
import com.evvivex.statisticscore.plugin.EvvivexGameAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AssetsActivity;
import testing.Statics;

@RunWith(RobolectricTestRunner.class)
public class StatisticsSDKTest {
	private StatisticsSDK sdk;

	@Before
	public void freshLaunch() {
		// Clearing the singletons before getInstance makes every test start as a fresh launch with
		// no plug-in loaded.
		Statics.set(StatisticsSDK.class, "sInstance", null);
		Statics.set(PluginFactory.class, "instance", null);
		Statics.set(EvvivexGameAnalytics.class, "instance", null);
		RecordingPlugin.calls.clear();
		RecordingPlugin.activity = null;
		sdk = StatisticsSDK.getInstance();
	}

	@Test
	public void initLoadsThePluginAndForwardsTheAnalyticsCalls() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// RecordingPlugin is named in the test assets, so init should build it with this Activity.
		sdk.init(activity);
		assertSame(activity, RecordingPlugin.activity);

		sdk.bonus(5.0, 2);
		sdk.bonus("gem", 3, 1.5, 4);
		sdk.buy("sword", 1, 9.9);
		sdk.use("potion", 2, 0.5);
		sdk.pay(6.0, 60.0, 1);
		sdk.pay(6.0, "pack", 1, 6.0, 1);
		sdk.exchange(1.0, "USD", 7.0, 1, "coins");
		sdk.startLevel("L1");
		sdk.finishLevel("L1");
		sdk.failLevel("L2", "timeout");
		sdk.onEvent(activity, "e1");
		sdk.onEvent(activity, "e2", "label");
		sdk.onEvent(activity, "e3", Collections.singletonMap("k", "v"));
		sdk.onEventObject(activity, "e4", Collections.<String, Object>singletonMap("n", 1));
		sdk.onEventValue(activity, "e5", Collections.singletonMap("k", "v"), 30);
		sdk.onPageStart("home");
		sdk.onPageEnd("home");
		sdk.onProfileSignIn("google", "u1");
		sdk.onProfileSignIn("google", "u1", "x");
		sdk.onProfileSignOut();
		sdk.registerPreProperties(activity, new JSONObject().put("p", 1));
		sdk.unregisterPreProperty(activity, "p");
		sdk.clearPreProperties(activity);
		sdk.setFirstLaunchEvent(activity, Arrays.asList("a", "b"));
		sdk.reportError(activity, "boom");
		sdk.setLogEnabled(true);
		sdk.setPlayerLevel(7);
		sdk.onKillProcess(activity);

		// Each SDK method must forward exactly once, in the order called, with its arguments
		// printed by toString.
		assertEquals(Arrays.asList("bonus 5.0 2", "bonus gem 3 1.5 4", "buy sword 1 9.9", "use potion 2 0.5",
				"pay 6.0 60.0 1", "pay 6.0 pack 1 6.0 1", "exchange 1.0 USD 7.0 1 coins", "startLevel L1",
				"finishLevel L1", "failLevel L2 timeout", "onEvent e1", "onEvent e2 label", "onEvent e3 {k=v}",
				"onEventObject e4 {n=1}", "onEventValue e5 {k=v} 30", "onPageStart home", "onPageEnd home",
				"onProfileSignIn google u1", "onProfileSignIn google u1 x", "onProfileSignOut",
				"registerPreProperties {\"p\":1}", "unregisterPreProperty p", "clearPreProperties",
				"setFirstLaunchEvent [a, b]", "reportError boom", "setLogEnabled true", "setPlayerLevel 7",
				"onKillProcess"), RecordingPlugin.calls);
		// Not a copy: the SDK returns the plug-in's own object.
		assertSame(RecordingPlugin.preProperties, sdk.getPreProperties(activity));
	}

	@Test
	public void initWithoutTheAssetOrWithABadTypeBeforeThePluginLoadsNothing() throws Exception {
		// An empty AssetManager has no asset at all; badAssets names a plug-in of the wrong type.
		for (AssetManager assets : Arrays.asList(new AssetManager(), AssetsActivity.badAssets())) {
			// Each case starts from a fresh launch so that the previous case's state can't carry
			// over.
			freshLaunch();
			sdk.init(AssetsActivity.open(assets));

			sdk.buy("sword", 1, 9.9);
			// With no plug-in, getPreProperties gives null and calls are dropped without throwing.
			assertNull(sdk.getPreProperties(sdk.getContext()));
			assertTrue(RecordingPlugin.calls.isEmpty());
		}
	}

	@Test
	public void lifecycleCallsReachTheGamesListenerThenTheAppsListener() {
		// Called before any listener is set, so a lifecycle call with no listeners must neither
		// throw nor record anything.
		sdk.onResume();
		final List<String> calls = new ArrayList<>();
		sdk.setGameAnalyticsCallback(new RecordingListener("games", calls));
		sdk.setAppsAnalyticsCallback(new RecordingListener("apps", calls));
		Intent intent = new Intent("open");

		sdk.onStart();
		sdk.onRestart();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onDestroy();
		sdk.onNewIntent(intent);
		sdk.onActivityResult(1, 2, intent);

		// Each call reaches the game listener before the app listener.
		assertEquals(Arrays.asList("games start", "apps start", "games restart", "apps restart", "games resume",
				"apps resume", "games pause", "apps pause", "games stop", "apps stop", "games destroy", "apps destroy",
				"games newIntent open", "apps newIntent open", "games result 1 2 open", "apps result 1 2 open"), calls);
	}

	@Test
	public void checkLooperThrowsOnlyOffTheMainThreadAndOnlyWithATag() throws Exception {
		sdk.checkLooper("Main");
		final AtomicReference<Throwable> offMain = new AtomicReference<>();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// An empty tag never throws, even off the main thread.
				sdk.checkLooper("");
				// Caught here because an exception on another thread would not fail the test.
				try {
					sdk.checkLooper("Worker");
				} catch (Throwable t) {
					offMain.set(t);
				}
			}
		});
		thread.start();
		thread.join();
		assertTrue(offMain.get() instanceof AndroidRuntimeException);
		assertEquals("Worker must be called in main looper", offMain.get().getMessage());
	}

	@Test
	public void runOnMainThreadRunsOnTheMainLooper() {
		final List<Looper> ranOn = new ArrayList<>();
		// Posted rather than run inline, even though the test already runs on the main looper.
		sdk.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				ranOn.add(Looper.myLooper());
			}
		});
		assertFalse(ranOn.contains(Looper.getMainLooper()));
		// Idling the main looper runs what was posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(Looper.getMainLooper()), ranOn);
	}

	private static class RecordingListener implements IActivityListener {
		private final String name;
		private final List<String> calls;

		RecordingListener(String name, List<String> calls) {
			this.name = name;
			this.calls = calls;
		}

		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// data must not be null; the test always passes an Intent.
			calls.add(name + " result " + requestCode + " " + resultCode + " " + data.getAction());
		}

		public void onDestroy() { calls.add(name + " destroy"); }
		public void onNewIntent(Intent intent) { calls.add(name + " newIntent " + intent.getAction()); }
		public void onPause() { calls.add(name + " pause"); }
		public void onRestart() { calls.add(name + " restart"); }
		public void onResume() { calls.add(name + " resume"); }
		public void onStart() { calls.add(name + " start"); }
		public void onStop() { calls.add(name + " stop"); }
	}
}
