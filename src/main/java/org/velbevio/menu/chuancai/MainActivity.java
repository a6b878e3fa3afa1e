/*
 * Launcher screen: it parses all recipes with AllActivity.loadMenus and shows one MainShowFragment
 * page per recipe in a ViewPager. NavView is told the current page and the total count, both at
 * start and on every page change. The options menu opens the all-recipes, favourites and more
 * screens.
 */
package org.velbevio.menu.chuancai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import java.util.List;

import org.velbevio.vo.Menu;

/**
 * Launcher: one page per recipe of step.xml, with NavView marking the current page.
 */
public class MainActivity extends ActionBarActivity {

	List<Menu> list;
	NavView navView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		list = AllActivity.loadMenus();
		navView = (NavView) findViewById(R.id.nav_view);
		ViewPager vpMain = (ViewPager) findViewById(R.id.vp_main);
		vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only when no fragment is already stored under
				// the page's tag, so each page is built from list once.
				return MainShowFragment.newInstance(list.get(position));
			}

			@Override
			public int getCount() {
				return list.size();
			}
		});
		vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// NavView needs the total as well as the position so it can draw every page
				// marker.
				navView.setCurrent(position, list.size());
			}
		});
		// Setting an adapter does not fire onPageSelected for page 0, so the first marker is set
		// by hand.
		navView.setCurrent(0, list.size());
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_all:
			startActivity(new Intent(this, AllActivity.class));
			break;
		case R.id.action_favorites:
			startActivity(new Intent(this, FavoriteActivity.class));
			break;
		case R.id.action_more:
			startActivity(new Intent(this, MoreActivity.class));
			break;
		default:
			break;
		}
		// Falls through to the superclass result even after a screen was started.
		return super.onOptionsItemSelected(item);
	}
}
