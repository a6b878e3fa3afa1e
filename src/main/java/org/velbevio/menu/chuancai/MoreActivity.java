/*
 * Lists related recipe apps in a grid, each icon stamped with an installed or not-installed badge.
 * Every onResume rebuilds the app list and decodes the badges on a worker thread. It then posts
 * the new list and an update message to the main-thread handler, which refreshes the adapter.
 * Tapping an entry closes this screen for the app's own package, launches the other app's
 * WelcomeActivity when it is installed, or opens its store page.
 */
package org.velbevio.menu.chuancai;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.velbevio.business.GDTBanner;

public class MoreActivity extends Activity {

	Button btnBack;

	GridView gvMore;

	/**
	 * Badge bitmaps decoded in initData and drawn onto every icon by getView.
	 */
	Bitmap installBitmap;

	Bitmap noInstallBitmap;

	/**
	 * Starts empty, so getView is not called before initData has set the badges. It is replaced
	 * only on the main thread.
	 */
	List<Icon> icons = new ArrayList<Icon>();

	MyAdapter adapter;

	private static final int UPDATE_DATA = 0x1001;

	/**
	 * Runs on the main thread because the activity is constructed there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_DATA:
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * The installed flag is set false for every entry and not read. getView checks installation
	 * live instead.
	 */
	class Icon {
		private String name;
		private int imgId;
		private boolean installed;
		private String packageName;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getImgId() {
			return imgId;
		}

		public void setImgId(int imgId) {
			this.imgId = imgId;
		}

		public boolean isInstalled() {
			return installed;
		}

		public void setInstalled(boolean installed) {
			this.installed = installed;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public Icon(String name, int imgId, boolean installed, String packageName) {
			super();
			this.name = name;
			this.imgId = imgId;
			this.installed = installed;
			this.packageName = packageName;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);
		
		if(System.currentTimeMillis() > 1506792858405l) {
	       // 到达指定时间后才创建横幅
	       new GDTBanner(this);
	 	}

		btnBack = (Button) findViewById(R.id.btn_back);
		gvMore = (GridView) findViewById(R.id.gv_more);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MoreActivity.this.finish();
			}

		});

		// The list itself is looked up by position, matching the adapter's position-based items.
		gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String packageName = icons.get(position).getPackageName();
				String ownPackage = MoreActivity.this.getPackageName();
				// Selecting this app's own entry just returns to the previous screen.
				if (ownPackage.equals(packageName)) {
					MoreActivity.this.finish();
					return;
				}
				if (checkInstall(packageName)) {
					// The target must export an activity named "<package>.WelcomeActivity", for
					// example org.velbevio.homemade.bing.WelcomeActivity.
					ComponentName componentName = new ComponentName(packageName, packageName+".WelcomeActivity");
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);
				} else {
					// Opens the store page through a market: URI when the package is not
					// installed.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + packageName));
					startActivity(intent);
				}
			}

		});

		adapter = new MyAdapter();
		gvMore.setAdapter(adapter);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds on each resume so that badges reflect apps installed or removed while away.
		new Thread(new Runnable() {

			@Override
			public void run() {
				initData();
				// initData has already posted the list swap to the same handler, so the queue runs
				// that swap before this refresh.
				handler.sendEmptyMessage(UPDATE_DATA);
			}

		}).start();
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which yields false.
	 */
	private boolean checkInstall(String packageName) {
		boolean flag = true;
		try {
			getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			flag = false;
		}
		return flag;
	}

	private void initData() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inSampleSize = 1;
		// Both badges are assigned here on the worker thread before the list swap is posted, so
		// they exist by the time any row is drawn.
		installBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_install, opts);
		noInstallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_noinstall, opts);

		// Names, package_names and ids are parallel arrays matched by index, and count comes from
		// names. Entry 0 pairs the first name, the first package and R.drawable.ic2.
		String[] names = { "北京小吃自制大全", "制饼大全", "包子做法大全", "各式豆腐做法大全", "各式面条做法大全", "孕妇食谱参考手册", "微波炉食谱大全", "沙县小吃参考大全", "爱心煲汤食谱大全", "牛排做法大全",
				"美味寿司大全", "美味湘菜菜谱大全", "美味火锅大全", "美味营养粥谱", "自制意大利面条", "自制披萨大全", "自制提拉米苏", "自制泡菜参考手册", "自制葡萄酒", "自制蛋糕参考手册", "自制西米露",
				"蛋挞自制手册", "补血食谱大全", "秋季养生食谱大全", "川菜做法大全", "美味牛肉做法大全", "健康营养早餐大全", "鱼的做法大全", "鸡肉烹饪大全", "羊肉烹饪大全", "南瓜饼做法大全",
				"年夜饭菜式大全" };

		String[] package_names = { "org.velbevio.homemade.bj.snacks", "org.velbevio.homemade.bing",
				"org.velbevio.homemade.bz", "org.velbevio.homemade.doufu", "org.velbevio.homemade.noodles",
				"org.velbevio.homemade.pregnant", "org.velbevio.homemade.microwave.oven",
				"org.velbevio.homemade.xxxc", "org.velbevio.homemade.tang", "org.velbevio.homemade.np",
				"org.velbevio.homemade.sushi", "org.velbevio.homemade.xc", "org.velbevio.homemade.hg",
				"org.velbevio.homemade.zhou", "org.velbevio.homemade.ydlm", "org.velbevio.homemade.pisa",
				"org.velbevio.homemade.tiramisu", "org.velbevio.homemade.pc", "org.velbevio.homemade.wine",
				"org.velbevio.homemade.cake", "org.velbevio.homemade.sago", "org.velbevio.homemade.tart",
				"org.velbevio.homemade.bx", "org.velbevio.menu.autumnrecipes", "org.velbevio.homemade.chuancai",
				"org.velbevio.homemade.beef", "org.velbevio.menu.breakfast", "org.velbevio.menu.fish",
				"org.velbevio.homemade.hen", "org.velbevio.homemade.lamb", "org.velbevio.homemade.pumpkin",
				"org.velbevio.menu.year" };

		int[] ids = { R.drawable.ic2, R.drawable.ic0, R.drawable.ic1, R.drawable.ic3, R.drawable.ic4,
				R.drawable.ic5, R.drawable.ic6, R.drawable.ic7, R.drawable.ic8, R.drawable.ic9,
				R.drawable.ic10, R.drawable.ic11, R.drawable.ic12, R.drawable.ic13, R.drawable.ic14,
				R.drawable.ic15, R.drawable.ic16, R.drawable.ic17, R.drawable.ic18, R.drawable.ic19,
				R.drawable.ic20, R.drawable.ic21, R.drawable.ic22, R.drawable.ic23, R.drawable.ic24,
				R.drawable.ic25, R.drawable.ic26, R.drawable.ic27, R.drawable.ic28, R.drawable.ic29,
				R.drawable.ic30, R.drawable.ic31 };

		int count = names.length;
		// Filled anew off the main thread and handed over there, so the adapter never reads a list
		// being filled and repeated onResume calls do not append duplicates.
		final List<Icon> list = new ArrayList<Icon>();
		for (int i = 0; i < count; i++) {
			Icon icon = new Icon(names[i], ids[i], false, package_names[i]);
			list.add(icon);
		}
		// Hands the finished list to the main thread rather than assigning it from this worker
		// thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				icons = list;
			}

		});

	}

	/**
	 * Inner class reading the activity's icons field directly, so a swapped list is seen on the
	 * next refresh.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return icons.size();
		}

		@Override
		public Object getItem(int position) {
			return icons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Icon icon = icons.get(position);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inSampleSize = 1;

			// decodeResource returns an immutable bitmap, and Canvas needs a mutable one, hence
			// the mutable copy.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon.getImgId(), opts)
					.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(bitmap);
			// The badge is anchored bottom-right at (width minus badge width, height minus badge
			// height). A 96-pixel icon with a 32-pixel badge places it at (64, 64).
			if (checkInstall(icon.getPackageName())) {
				canvas.drawBitmap(installBitmap, canvas.getWidth() - installBitmap.getWidth(),
						canvas.getHeight() - installBitmap.getHeight(), null);
			} else {
				canvas.drawBitmap(noInstallBitmap, canvas.getWidth() - noInstallBitmap.getWidth(),
						canvas.getHeight() - noInstallBitmap.getHeight(), null);
			}
			// A new view tree is built for every call and convertView is ignored, so every row
			// decodes and draws again.
			LinearLayout llIcon = new LinearLayout(MoreActivity.this);
			llIcon.setOrientation(LinearLayout.VERTICAL);
			llIcon.setGravity(Gravity.TOP);
			ImageView ivIcon = new ImageView(MoreActivity.this);
			ivIcon.setImageBitmap(bitmap);
			TextView tvName = new TextView(MoreActivity.this);
			tvName.setText(icon.getName());
			// Opaque colour, since the alpha byte is FF.
			tvName.setTextColor(0xFF503200);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvName.setGravity(Gravity.CENTER_HORIZONTAL);
			// Fixed two lines keep every cell the same height whether the name wraps or not.
			tvName.setLines(2);
			llIcon.addView(ivIcon);
			llIcon.addView(tvName);
			return llIcon;
		}

	}

}
