/*
 * Shows the user's favorite menus in a grid. A background thread filters the full menu list
 * against the IDs held in VVSharedPreferences and posts the result to a main-thread Handler. That
 * Handler swaps the list into both the activity and the adapter. Tapping an item opens
 * ViewActivity for that menu. A long press removes the menu from favorites and reloads the grid.
 */
package org.velbevio.menu.chuancai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.velbevio.business.ChineseCode;
import org.velbevio.business.GDTBanner;
import org.velbevio.business.VVSharedPreferences;
import org.velbevio.vo.Menu;

public class FavoriteActivity extends ActionBarActivity {

	GridView gvCatelog;
	/**
	 * Replaced wholesale by the handler and shared with the adapter, so click positions index the
	 * same list that is drawn.
	 */
	List<Menu> list = new ArrayList<Menu>();
	/**
	 * Only LOAD_DATA_COMPLETE is ever sent or handled.
	 */
	private static final int LOAD_DATA_COMPLETE = 0x1001;
	private static final int LOAD_DATA_START = 0x1000;
	private static final int LOAD_DATA_ERROR = 0x1002;
	/**
	 * Created when the activity is constructed on the main thread, so its callback runs there.
	 */
	Handler handler = new Handler(new MyHandlerCallback());
	MyAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorite);
		
		if(System.currentTimeMillis() > 1506792858405l) {
	       // 到达指定时间后才创建横幅
	       new GDTBanner(this);
	 	}
		
		gvCatelog = (GridView) findViewById(R.id.gv_catelog);

		// The Menu travels to ViewActivity as the "menu" extra.
		gvCatelog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Menu menu = list.get(position);
				Intent intent = new Intent(FavoriteActivity.this, ViewActivity.class);
				intent.putExtra("menu", menu);
				startActivity(intent);
			}
		});
		
		// Returning true consumes the long press, so the normal click does not also open the menu.
		gvCatelog.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				new VVSharedPreferences().remove(FavoriteActivity.this,
						FavoriteActivity.this.list.get(position).getId());
				FavoriteActivity.this.load();
				return true;
			}
		});
		adapter = new MyAdapter(this);
		gvCatelog.setAdapter(adapter);
		load();
	}

	/**
	 * Loads on a worker thread so the preference read and the menu scan stay off the UI thread.
	 * Only the handler touches the views.
	 */
	private void load() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Menu> list = loadData();
				Message msg = handler.obtainMessage(LOAD_DATA_COMPLETE);
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Keeps menus from AllActivity.loadMenus() whose ID appears in favorites. The result follows
	 * loadMenus order, not the order favorites were added. With no favorites it returns an empty
	 * list, which clears the grid.
	 */
	private List<Menu> loadData() {
		String[] favorites = new VVSharedPreferences().getFavorites(this);
		List<Menu> list = new ArrayList<>();
		if (favorites == null || favorites.length < 1) return list;
		for (Menu menu : AllActivity.loadMenus()) {
			if (ArrayUtils.contains(favorites, menu.getId())) {
				list.add(menu);
			}
		}
		return list;
	}
	/**
	 * Static, so it holds no activity reference. Its list is replaced through setList and never
	 * changed in place.
	 */
	static class MyAdapter extends BaseAdapter {
		List<Menu> list = new ArrayList<Menu>();
		LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setList(List<Menu> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Menu menu = list.get(position);

			// Reuses AllActivity's holder so recycled rows skip the findViewById lookups.
			AllActivity.ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new AllActivity.ViewHolder();
				convertView = inflater.inflate(R.layout.main_item, parent, false);
				viewHolder.iv = (SimpleDraweeView) convertView.findViewById(R.id.iv);
				viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AllActivity.ViewHolder) convertView.getTag();
			}

			// Loaded through Fresco from the app's assets under logo/.
			Uri uri = Uri.parse("asset:///logo/" + menu.getsImgName());
			viewHolder.iv.setImageURI(uri);

			// When ChineseCode.isCN() is false, the title is passed through ChineseCode.toLong
			// before display.
			if (!ChineseCode.isCN()) {
				viewHolder.tv.setText(ChineseCode.toLong(menu.getTitle()));
			} else {
				viewHolder.tv.setText(menu.getTitle());
			}

			return convertView;
		}

	}
	
	class MyHandlerCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_COMPLETE:
				// The COMPLETE case falls through to default, which only breaks.
				if (msg.obj != null) {
					List<Menu> list = (List<Menu>) msg.obj;
					FavoriteActivity.this.list = list;
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			default:
				break;
			}
			return true;
		}
	}

}
