/*
 * Robolectric test for the more-apps screen. It waits for the 32-entry list to load, fakes one
 * installed package, and checks each cell's badge colour by sampling its icon bitmap. It then
 * checks where taps lead: an installed app opens its WelcomeActivity, a missing one opens a market
 * link, and some cells close the screen.
 */
package org.velbevio.menu.chuancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreActivityTest {

	static MoreActivity open() throws Exception {
		MainActivity main = Screens.launch();
		Screens.select(main, R.id.action_more);
		MoreActivity activity = Screens.next(main, MoreActivity.class);
		// The list fills in the background; once 32 entries arrive, the screen is ready.
		Screens.idleUntil(() -> activity.gvMore.getAdapter().getCount() == 32);
		return activity;
	}

	/** The colour at the centre of the badge drawn on cell {@code position}'s icon. */
	static int badge(GridView grid, int position) {
		ViewGroup cell = (ViewGroup) grid.getAdapter().getView(position, null, grid);
		return ((BitmapDrawable) ((ImageView) cell.getChildAt(0)).getDrawable()).getBitmap().getPixel(80, 80);
	}

	@Test
	public void listsAppsBadgedByInstallStateAndOpensThem() throws Exception {
		PackageInfo bing = new PackageInfo();
		bing.packageName = "org.velbevio.homemade.bing";
		MoreActivity activity = open();
		// The package is installed after the list has loaded but before any cell below is built,
		// and the badges still reflect it.
		shadowOf(activity.getPackageManager()).installPackage(bing);
		GridView grid = activity.gvMore;
		assertEquals(32, grid.getAdapter().getCount());
		ViewGroup last = (ViewGroup) grid.getAdapter().getView(31, null, grid);
		assertEquals("年夜饭菜式大全", ((TextView) last.getChildAt(1)).getText().toString());
		// Cell 1 is the installed package and gets one badge colour; cell 0 is not installed and
		// gets the other.
		assertEquals(0xFF1EA03C, badge(grid, 1));
		assertEquals(0xFF787878, badge(grid, 0));

		// Cell 1 is installed, so the tap launches its WelcomeActivity by class name.
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("org.velbevio.homemade.bing.WelcomeActivity", started.getComponent().getClassName());
		// Cell 0 is not installed, so the tap opens its market details page instead.
		grid.performItemClick(null, 0, 0);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=org.velbevio.homemade.bj.snacks", started.getDataString());

		// Tapping cell 24 finishes the screen instead of starting anything.
		grid.performItemClick(null, 24, 24);
		assertTrue(activity.isFinishing());
		// A fresh screen is needed because the previous one is finishing.
		activity = open();
		activity.btnBack.performClick();
		assertTrue(activity.isFinishing());
	}
}
