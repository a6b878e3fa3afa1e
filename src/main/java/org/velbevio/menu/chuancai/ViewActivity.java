/*
 * Shows one recipe passed in as a serialized Menu extra. Its content text becomes a non-clickable
 * list header, and each step becomes a list row with an image and numbered text. The inner adapter
 * reads the activity's menu field directly, so onCreate must set that field before the adapter is
 * attached. The favorite action item stores the menu's id through VVSharedPreferences.
 */
package org.velbevio.menu.chuancai;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import org.velbevio.business.ChineseCode;
import org.velbevio.business.GDTBanner;
import org.velbevio.business.VVSharedPreferences;
import org.velbevio.vo.Menu;
import org.velbevio.vo.Step;

public class ViewActivity extends ActionBarActivity {
	Menu menu;
	ListView lvStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);

		// GDT banner advertisement
		if (System.currentTimeMillis() > 1506792858405L) {
			new GDTBanner(this);
		}

		// obtain menu information from intent
		menu = (Menu) this.getIntent().getSerializableExtra("menu");
		if (menu != null) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(menu.getTitle());
		}

		lvStep = (ListView) this.findViewById(R.id.lv_step);

		// head view
		LayoutInflater layoutInflater = LayoutInflater.from(ViewActivity.this);
		View headerView = layoutInflater.inflate(R.layout.lv_header, null);
		TextView tvContent = (TextView) headerView.findViewById(R.id.tv_content);

		// 添加换行
		String[] sections = { "主料", "配料", "小贴士" };
		// Each label found gets a <br/> inserted before its first occurrence, and the search runs
		// on the already edited string, so earlier insertions are kept.
		String content = menu.getContent();
		for (int i = 0; i < sections.length; i++) {
			int index = content.indexOf(sections[i]);
			if (index != -1) {
				String s1 = content.substring(0, index);
				String s2 = content.substring(index, content.length());
				content = s1 + "<br/>" + s2;
			}
		}

		// Html.fromHtml turns the inserted <br/> and <b> tags into line breaks and bold text; the
		// escaped regex removes every literal period.
		tvContent
				.setText(Html.fromHtml(content.replaceAll("克", "克 ").replaceAll("配方", "<b>配方</b>").replaceAll("\\.", "")
						.replaceAll("小贴士：", "<b>小贴士：</b><br/>")));
		// Passing false makes the header unselectable, and the step adapter's positions count from
		// the first row after it.
		lvStep.addHeaderView(tvContent, null, false);
		lvStep.setAdapter(new ListStepAdapter(this));
		lvStep.setClickable(false);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	class ListStepAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public ListStepAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return menu.getSteps().size();
		}

		@Override
		public Object getItem(int position) {
			return menu.getSteps().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Step step = menu.getSteps().get(position);
			ViewHolder viewHolder = null;
			// Rows are recycled: the holder caches the child lookups on first inflation and is
			// read back from the tag after that.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.lv_item, parent, false);
				viewHolder.iv = (SimpleDraweeView) convertView.findViewById(R.id.iv);
				viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Step images are loaded by the Fresco view from the app's assets under step/.
			Uri uri = Uri.parse("asset:///step/" + step.getImgName());
			viewHolder.iv.setImageURI(uri);
			// Position is zero-based, so the first row is labelled step 1; when ChineseCode.isCN
			// is false, the intro goes through ChineseCode.toLong first.
			if (!ChineseCode.isCN()) {
				viewHolder.tv.setText("步骤" + (position + 1) + "：" + ChineseCode.toLong(step.getIntro()));
			} else {
				viewHolder.tv.setText("步骤" + (position + 1) + "：" + step.getIntro());
			}
			return convertView;
		}
	}

	static class ViewHolder {
		SimpleDraweeView iv;
		TextView tv;
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_favorite:
			// Adds the menu id as a favorite, then shows a confirmation toast; the call still
			// falls through to the superclass handler.
			new VVSharedPreferences().addFavorite(this, menu.getId());
			Toast.makeText(this, "已成功收藏", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
