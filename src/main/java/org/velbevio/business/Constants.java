/*
 * Holds the application ID and the ad slot IDs for banner, splash and interstitial placements as
 * shared string constants.
 */
package org.velbevio.business;

public class Constants {

  public static final String APPID = "YOUR_APP_ID";// 开发者ID

  public static final String BannerPosID = "YOUR_BANNER_POS_ID";// 开发者广告条ID

  public static final String SplashPosID = "YOUR_SPLASH_POS_ID";// 开发者开屏广告ID

  public static final String InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID";// 开发者插屏广告ID
}
