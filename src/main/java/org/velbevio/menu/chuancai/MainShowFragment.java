/*
 * Shows one menu's image and title as a fragment and opens ViewActivity for that menu on an image
 * tap. The menu is supplied only through newInstance, which stores it in the fragment arguments.
 * onCreate reads it back from there, so the fragment must be built with newInstance before it is
 * attached.
 */
package org.velbevio.menu.chuancai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.velbevio.business.ChineseCode;
import org.velbevio.vo.Menu;

public class MainShowFragment extends Fragment {

	private Menu menu;
	
	/**
	 * Putting the Menu in the arguments lets the framework restore it when it recreates the
	 * fragment.
	 */
	public static MainShowFragment newInstance(Menu menu) {
		MainShowFragment fragment = new MainShowFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("menu", menu);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if the fragment was created without newInstance, because getArguments() is then
		// null.
		this.menu = (Menu) getArguments().getSerializable("menu");
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_show, container, false);
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_name);
		
		// Passes the same Menu instance on as the "menu" extra.
		simpleDraweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ViewActivity.class);
				intent.putExtra("menu", MainShowFragment.this.menu);
				startActivity(intent);
			}
		});
		
		// Title is shown raw when isCN() is true and otherwise passed through ChineseCode.toLong.
		// This is the same rule as the favorites grid.
		if (ChineseCode.isCN()) {
			tvTitle.setText(menu.getTitle());
		} else {
			tvTitle.setText(ChineseCode.toLong(menu.getTitle()));
		}
		// Image comes from assets under logo/, loaded by Fresco.
		Uri uri = Uri.parse("asset:///logo/" + menu.getsImgName());
		simpleDraweeView.setImageURI(uri);
		return view;
	}
	
	
}
