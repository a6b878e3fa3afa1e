/*
 * Test replacement for MyApplication that keeps the app's own startup but restarts Fresco in a
 * form that the test host can run.
 */
package org.velbevio.menu.chuancai;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Adapts Robolectric, the app's host in tests, for Fresco; Robolectric uses it in place of
 * MyApplication. The host leaves nativeLibraryDir unset (SoLoader needs it) and can't load
 * Fresco's native image library, so after the app's own onCreate Fresco is started again with
 * its Java decoders.
 */
public class TestMyApplication extends MyApplication {

	@Override
	public void onCreate() {
		// This must happen before super.onCreate, which starts Fresco.
		getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
		super.onCreate();
		// Fresco has to be shut down before it can be initialized again with new settings.
		Fresco.shutDown();
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment()
				.setNativeCodeDisabled(true).build());
	}
}
