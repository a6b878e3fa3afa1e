/*
 * Creating a banner for an activity does nothing, and the object keeps no state.
 */
package org.velbevio.business;

import android.app.Activity;

/**
 * 横幅广告占位，当前不加载任何广告
 */
public class GDTBanner {
    private static final String TAG = GDTBanner.class.getSimpleName();

    public GDTBanner(Activity activity) {
    }
}
