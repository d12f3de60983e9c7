/*
 * Walks the chain of screens with Robolectric, building each activity from the intent the previous
 * one started and idling the main looper one second at a time while none is waiting. It stops at
 * the first MainActivity and fails if the loop runs out first.
 */
package com.minezo.jbxpg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the Android launcher does: finds the MAIN/LAUNCHER activity, starts it, follows
 * each activity that it starts and prints each screen, up to the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(context, launcher.activityInfo.name);
		Activity activity = null;
		// The loop runs while an intent is waiting or fewer than ten passes have run; every pass
		// counts, so at most ten seconds are idled in all.
		for (int second = 0; intent != null || second < 10; second++) {
			if (intent != null) {
				activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup().get();
				ViewGroup content = activity.findViewById(android.R.id.content);
				System.out.println("screen: " + activity.getClass().getName() + ", showing "
						+ (content.getChildCount() == 0 ? "nothing" : content.getChildAt(0).getClass().getName()));
				if (activity instanceof MainActivity) {
					return;
				}
			}
			// getNextStartedActivity consumes the intent, so each screen is built only once.
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
		}
		throw new AssertionError("the game screen did not open");
	}
}
