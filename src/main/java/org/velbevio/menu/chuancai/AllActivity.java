/*
 * Shows every recipe from the bundled step.xml in a grid and opens the tapped one in ViewActivity.
 * loadMenus parses the XML into Menu objects, and MainActivity calls it as well. onCreate keeps
 * the parsed list in a field and hands that same list to the grid adapter and to the click
 * listener. Because both share one list, a grid position is also an index into it.
 */
package org.velbevio.menu.chuancai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.velbevio.vo.Menu;
import org.velbevio.vo.Step;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Grid of every recipe in step.xml. Tapping opens ViewActivity.
 */
public class AllActivity extends ActionBarActivity {

	/**
	 * Filled once in onCreate and read by the click listener, so it must be the same list the
	 * adapter shows.
	 */
	List<Menu> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity_favorite layout supplies the gv_catelog grid that this screen fills.
		setContentView(R.layout.activity_favorite);

		// Parsed synchronously on the main thread before the grid is wired up.
		list = loadMenus();
		GridView gvCatelog = (GridView) findViewById(R.id.gv_catelog);
		gvCatelog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AllActivity.this, ViewActivity.class);
				// The Menu travels as a Serializable extra under the key "menu". With the four
				// bundled recipes, tapping position 2 sends the third cake, whose id is "3".
				intent.putExtra("menu", list.get(position));
				startActivity(intent);
			}
		});
		// Reuses the favourites screen's adapter, so both grids draw their cells the same way.
		FavoriteActivity.MyAdapter adapter = new FavoriteActivity.MyAdapter(this);
		adapter.setList(list);
		gvCatelog.setAdapter(adapter);
	}

	/**
	 * Reads every cake element of the bundled step.xml, in XML order.
	 */
	static List<Menu> loadMenus() {
		List<Menu> list = new ArrayList<>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		Document doc = null;
		try {
			db = dbf.newDocumentBuilder();
			// Read from the classpath, so the file must be packaged under this exact path.
			InputStream is = AllActivity.class.getClassLoader()
					.getResourceAsStream("org/velbevio/data/step.xml");
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every cake element anywhere in the document, in document order; that order becomes the
		// grid and pager order.
		NodeList nodeList = doc.getElementsByTagName("cake");
		int length = nodeList.getLength();
		for (int i = 0; i < length; i++) {
			Element ele = (Element) nodeList.item(i);
			// DOM getAttribute returns an empty string, not null, for a missing attribute, so
			// absent fields arrive as empty strings.
			String id = ele.getAttribute("id");
			String title = ele.getAttribute("title");
			String sImgName = ele.getAttribute("s_img");
			// The l_img attribute fills the large-image name.
			String bImgName = ele.getAttribute("l_img");
			// Each cake must have at least one menu element; only the first one's text is
			// used.
			String content = ele.getElementsByTagName("menu").item(0).getTextContent();
			Menu menu = new Menu();
			menu.setId(id);
			menu.setTitle(title);
			menu.setbImgName(bImgName);
			menu.setContent(content);
			menu.setsImgName(sImgName);
			// Steps keep XML order; the parsed step id is stored but never used to sort them.
			List<Step> steps = new ArrayList<Step>();
			// getElementsByTagName matches all descendants, not only direct children.
			NodeList stepNodeList = ele.getElementsByTagName("step");
			int stepsLength = stepNodeList.getLength();
			for (int j = 0; j < stepsLength; j++) {
				Element stepEle = (Element) stepNodeList.item(j);
				// Each step id must parse as an int, or NumberFormatException is thrown.
				int subid = Integer.parseInt(stepEle.getAttribute("id"));
				String intro = stepEle.getAttribute("c");
				String imgName = stepEle.getAttribute("img");
				Step step = new Step(subid, intro, imgName);
				steps.add(step);
			}
			menu.setSteps(steps);
			list.add(menu);
		}
		// Each call builds a fresh list, so MainActivity and this screen never share Menu objects.
		return list;
	}

	static class ViewHolder {
		SimpleDraweeView iv;
		TextView tv;
	}
}
