/*
 * Robolectric tests for the all-recipes and favourites grids. Each test reaches its screen the way
 * a user would, through the launcher's options menu. It reads the titles from freshly built
 * adapter cells and checks which recipe a tap sends by reading the "menu" extra of the next
 * started intent.
 */
package org.velbevio.menu.chuancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.velbevio.business.VVSharedPreferences;
import org.velbevio.vo.Menu;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

	/**
	 * Launches the app, taps the menu item and then builds the activity that the tap requested,
	 * failing if it is not the expected type.
	 */
	static <T extends Activity> T open(int action, Class<T> type) {
		MainActivity main = Screens.launch();
		Screens.select(main, action);
		return Screens.next(main, type);
	}

	/** The grid's titles, joined by spaces. */
	static String titles(GridView grid) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new cell, so no recycled view affects
			// the text read.
			TextView tv = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv);
			titles.append(i > 0 ? " " : "").append(tv.getText());
		}
		return titles.toString();
	}

	static String openedId(Activity activity) {
		// Robolectric removes the intent it returns here, so each click can be checked only once.
		return ((Menu) shadowOf(activity).getNextStartedActivity().getSerializableExtra("menu")).getId();
	}

	@Test
	public void allRecipesListedAndOpened() {
		AllActivity activity = open(R.id.action_all, AllActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gv_catelog);
		assertEquals("回鍋肉 魚香肉絲 麻婆豆腐 宮保雞丁", titles(grid));
		// Position 2 is the third recipe in XML order, whose id is "3".
		grid.performItemClick(null, 2, 2);
		assertEquals("3", openedId(activity));
	}

	@Test
	public void favoritesListedInXmlOrderAndRemovedByLongPress() throws Exception {
		// Favourites are added as ids 4 then 2, yet the grid lists them in XML order: id 2, then
		// id 4.
		VVSharedPreferences preferences = new VVSharedPreferences();
		preferences.addFavorite(RuntimeEnvironment.getApplication(), "4");
		preferences.addFavorite(RuntimeEnvironment.getApplication(), "2");
		FavoriteActivity activity = open(R.id.action_favorites, FavoriteActivity.class);
		GridView favorites = (GridView) activity.findViewById(R.id.gv_catelog);
		// The favourites list fills in the background, so the test waits until both entries reach
		// the adapter.
		Screens.idleUntil(() -> favorites.getAdapter().getCount() == 2);
		assertEquals("魚香肉絲 宮保雞丁", titles(favorites));
		// Position 1 holds id 4, the later recipe in XML order.
		favorites.performItemClick(null, 1, 1);
		assertEquals("4", openedId(activity));

		// A long press on position 0 removes id 2 and leaves id 4; the second long press removes
		// id 4 as well.
		favorites.getOnItemLongClickListener().onItemLongClick(favorites, null, 0, 0);
		Screens.idleUntil(() -> favorites.getAdapter().getCount() == 1);
		assertEquals("宮保雞丁", titles(favorites));
		favorites.getOnItemLongClickListener().onItemLongClick(favorites, null, 0, 0);
		Screens.idleUntil(() -> favorites.getAdapter().getCount() == 0);
		assertEquals("", titles(favorites));
		// Once the last favourite is removed, getFavorites returns null rather than an empty
		// array.
		assertNull(preferences.getFavorites(activity));
	}
}
