/*
 * Robolectric tests for the launcher. They page through the recipes and check each title and
 * NavView's markers by sampling its bitmap. They also check that tapping a page's image opens that
 * recipe, that a mainland-China locale keeps stored titles, and that each menu item starts the
 * right screen.
 */
package org.velbevio.menu.chuancai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.velbevio.vo.Menu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Reads the tv_name title of a pager page that already exists.
	 */
	static String title(MainActivity activity, int page) {
		return ((TextView) Screens.page(activity, page).findViewById(R.id.tv_name)).getText().toString();
	}

	/** Whether NavView's block for {@code page} is filled: block i spans x from 40i to 40i+16. */
	static boolean filled(MainActivity activity, int page) {
		// Samples the centre of block page at y 10; for page 1 that is x 48, midway through 40 to
		// 56.
		return activity.navView.bitmap.getPixel(40 * page + 8, 10) == Color.WHITE;
	}

	@Test
	public void pagesThroughRecipesAndOpensOne() {
		MainActivity activity = Screens.launch();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
		// Four cake elements in step.xml give four pages.
		assertEquals(4, pager.getAdapter().getCount());
		// Outside mainland China titles show in traditional characters.
		assertEquals("回鍋肉", title(activity, 0));
		assertEquals(true, filled(activity, 0));
		assertEquals(false, filled(activity, 1));

		pager.setCurrentItem(1);
		// Idling lets the pager create page 1 and deliver onPageSelected, which redraws NavView.
		Screens.idle();
		assertEquals("魚香肉絲", title(activity, 1));
		assertEquals(false, filled(activity, 0));
		assertEquals(true, filled(activity, 1));

		// The image on page 1 starts an activity whose "menu" extra is the second recipe, id "2".
		Screens.page(activity, 1).findViewById(R.id.iv).performClick();
		Menu menu = (Menu) shadowOf(activity).getNextStartedActivity().getSerializableExtra("menu");
		assertEquals("2", menu.getId());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void mainlandChinaShowsStoredTitles() {
		assertEquals("回锅肉", title(Screens.launch(), 0));
	}

	@Test
	public void menuOpensOtherScreens() {
		MainActivity activity = Screens.launch();
		Screens.select(activity, R.id.action_all);
		Screens.next(activity, AllActivity.class);
		Screens.select(activity, R.id.action_favorites);
		Screens.next(activity, FavoriteActivity.class);
		Screens.select(activity, R.id.action_more);
		Screens.next(activity, MoreActivity.class);
	}
}
