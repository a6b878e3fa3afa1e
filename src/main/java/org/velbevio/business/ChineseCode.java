/*
 * Reports whether the default locale is mainland China and turns simplified Chinese into
 * traditional, so callers can choose between showing text as stored or converted.
 */
package org.velbevio.business;

import java.util.Locale;

import com.ibm.icu.text.Transliterator;

/**
 * 简繁转换：大陆地区显示原文，其他地区显示繁体
 */
public class ChineseCode {

	/**
	 * Built once when the class loads and shared by every toLong call.
	 */
	private static final Transliterator TO_LONG = Transliterator.getInstance("Simplified-Traditional");

	/**
	 * True when the default locale's country is mainland China.
	 */
	public static boolean isCN() {
		return "CN".equals(Locale.getDefault().getCountry());
	}

	/**
	 * Turns simplified Chinese characters into traditional ones, e.g. 回锅肉 to 回鍋肉.
	 */
	public static String toLong(String text) {
		return TO_LONG.transliterate(text);
	}
}
