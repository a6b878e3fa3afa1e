/*
 * Test helpers that move between screens as the app would. launch starts whatever the manifest
 * marks as launcher, select drives an activity's own options-menu callbacks, and next builds the
 * activity that the last tap requested. idle and idleUntil advance Robolectric's paused main
 * looper so posted work runs before assertions. Every helper idles before returning.
 */
package org.velbevio.menu.chuancai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Test helper: starts the app as Android does and walks from screen to screen. */
class Screens {

	/** Starts the activity the manifest names as launcher. */
	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving through the package manager makes the tests fail if the manifest stops naming
		// MainActivity as launcher.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start, resume and becoming visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that {@code from} last asked for, checking that it is {@code type}. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// If nothing was started, this is null and the next line fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Taps the options menu item {@code id} of {@code activity}. */
	static void select(Activity activity, int id) {
		// RoboMenu is a fake menu; calling onCreateOptionsMenu inflates the real items so that
		// findItem can find id.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	/** The launcher's page for recipe {@code index}, as FragmentPagerAdapter tags it. */
	static View page(MainActivity activity, int index) {
		// FragmentPagerAdapter tags pages as android:switcher plus the pager id plus the position;
		// this returns null until that page has been created.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + index).getView();
	}

	static void idle() {
		// Advances the paused looper clock by 100 ms, running every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Lets background loads post their results to the main thread until {@code done} holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 200 rounds of a 10 ms real sleep plus 100 ms of looper time, so about 2 seconds of
		// wall time. On timeout it returns quietly and the caller's assertions report the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}
}
