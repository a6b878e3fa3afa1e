/*
 * Robolectric test for the recipe screen. It opens the first recipe from the launcher and checks
 * the title, the ingredients header and the numbered steps. It also checks that choosing favourite
 * twice stores the recipe id once.
 */
package org.velbevio.menu.chuancai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.velbevio.business.VVSharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

	@Test
	public void showsRecipeAndAddsItToFavoritesOnce() {
		MainActivity main = Screens.launch();
		Screens.page(main, 0).findViewById(R.id.iv).performClick();
		ViewActivity activity = Screens.next(main, ViewActivity.class);
		// The action bar shows the stored simplified title, while the step text below appears in
		// traditional characters.
		assertEquals("回锅肉", activity.getSupportActionBar().getTitle());

		ListView lvStep = (ListView) activity.findViewById(R.id.lv_step);
		// The list has a header view, so its adapter is wrapped; unwrapping it counts only the
		// steps.
		ListAdapter steps = ((HeaderViewListAdapter) lvStep.getAdapter()).getWrappedAdapter();
		String header = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
		assertTrue(header, header.startsWith("配方 \n主料：带皮猪后腿肉300克 "));
		assertTrue(header, header.contains(" \n配料：青蒜100克 ，"));
		assertTrue(header, header.contains(" \n小贴士：\n肉煮到八成熟再切"));
		assertEquals(3, steps.getCount());
		for (int i = 0; i < 3; i++) {
			TextView tv = (TextView) steps.getView(i, null, lvStep).findViewById(R.id.tv);
			// Steps are numbered from 1, so the first one starts with 步骤1.
			assertTrue(tv.getText().toString().startsWith("步骤" + (i + 1) + "："));
		}
		TextView first = (TextView) steps.getView(0, null, lvStep).findViewById(R.id.tv);
		assertEquals("步骤1：豬肉冷水下鍋，加薑片煮二十分鐘，撈出晾涼後切成薄片。", first.getText().toString());

		Screens.select(activity, R.id.action_favorite);
		// The second tap must not add a duplicate; the array below holds only "1".
		Screens.select(activity, R.id.action_favorite);
		assertEquals("已成功收藏", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "1" }, new VVSharedPreferences().getFavorites(activity));
	}
}
