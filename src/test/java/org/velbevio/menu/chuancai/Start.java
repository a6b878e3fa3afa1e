/*
 * Runs the app once under Robolectric as a visible demo rather than a check. It prints the first
 * page's title and position, waits for that page's small image to enter Fresco's memory cache,
 * draws the whole window twice so the fade-in completes, and saves the result as a PNG.
 */
package org.velbevio.menu.chuancai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: `mvn test -Dtest=Start`. Prints what the first
 * screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Screens.launch();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
		int current = pager.getCurrentItem();
		TextView title = (TextView) Screens.page(activity, current).findViewById(R.id.tv_name);
		System.out.println("Title: " + title.getText());
		// The page number is printed 1-based; right after launch it is page 1.
		System.out.println("Page " + (current + 1) + " of " + pager.getAdapter().getCount());

		// The wait below ends early only if the page requested this exact asset URI.
		Uri image = Uri.parse("asset:///logo/" + activity.list.get(current).getsImgName());
		Screens.idleUntil(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(image));
		View decor = activity.getWindow().getDecorView();
		// The decor view has already been laid out by launch, so its size is nonzero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// The first draw starts Fresco's fade-in; the second shows the image.
		decor.draw(new Canvas(bitmap));
		// The condition never holds, so this always runs all 200 rounds and gives the fade time to
		// finish.
		Screens.idleUntil(() -> false);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory; under Maven the target folder already
		// exists.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/start.png");
	}
}
