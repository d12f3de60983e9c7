/*
 * Checks the start-up chain: LauncherActivity opening LogoActivity, or warning when the manifest
 * metadata is missing; the logo screen handing over to MainActivity after five seconds; and
 * MainActivity hosting the UnityPlayer and passing its lifecycle to YJSDKManager. The timers that
 * copy and read the static values run on real time, so tests that depend on them sleep or poll,
 * while the handover is driven by Robolectric's looper clock. reset sets back the statics that
 * pass between LogoActivity and MainActivity.
 */
package com.minezo.jbxpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void reset() {
		// The logo screen's timer copies msg into num every second, so both are set together.
		LogoActivity.msg = MainActivity.num = "00";
		MainActivity.clNum = 0;
	}

	@Test
	public void launcherOpensTheLogoScreen() {
		Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
		assertEquals(LogoActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launcherWithoutGameActivityWarns() throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// Reinstalls the app's own package with its application metadata removed, so that
		// LauncherActivity finds no GAME_ACTIVITY; it must then start nothing and show the warning
		// toast.
		PackageInfo info = packageManager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
				PackageManager.GET_ACTIVITIES);
		info.applicationInfo.metaData = null;
		shadowOf(packageManager).installPackage(info);
		Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertEquals("注意你没有在androidMainfest里配置GAME_ACTIVITY", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoScreenShowsTheLogoThenOpensTheGameScreen() throws Exception {
		LogoActivity.msg = "03";
		// start is read before setup and the looper clock doesn't move during it, so with start at
		// 100, idling to 5099 leaves nothing started, and at 5100 MainActivity starts and the logo
		// finishes.
		long start = SystemClock.uptimeMillis();
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		ViewGroup layout = (ViewGroup) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
		assertEquals(R.drawable.logo, shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
		// This shows the real-time timer has copied msg at least once before the handover is
		// checked.
		waitFor(() -> MainActivity.num.equals("03"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(logo).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void gameScreenHostsTheUnityPlayer() {
		// Clearing first keeps YJSDK entries from earlier work out of the expected list, which has
		// no connect call.
		ShadowLog.clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertSame(main.mUnityPlayer, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(main.mUnityPlayer.isFocused());
		// Both events must be consumed by the game screen.
		assertTrue(main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YJSDK")) {
			calls.add(item.msg);
		}
		assertEquals(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
	}

	@Test
	public void switchValueTakesItsSecondDigit() throws Exception {
		MainActivity.clNum = 7;
		Robolectric.setupActivity(MainActivity.class);
		// For "00", "error" and "0x", clNum must stay 7 through 1.5 s of real time; only "03" then
		// sets it, to 3.
		for (String waiting : new String[] { "00", "error", "0x" }) {
			LogoActivity.msg = MainActivity.num = waiting;
			Thread.sleep(1500);
			assertEquals(7, MainActivity.clNum);
		}
		LogoActivity.msg = MainActivity.num = "03";
		waitFor(() -> MainActivity.clNum == 3);
	}

	/** Waits up to 3 s of real time, as the timers run in real time. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 100 ms, at most 30 times, then asserts once more so that a late change still
		// passes.
		for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}
}
