/*
 * Initializes Fresco when the application starts, before any activity inflates a SimpleDraweeView
 * that depends on it.
 */
package org.velbevio.menu.chuancai;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Fresco.initialize(getApplicationContext());
	}
	
}
