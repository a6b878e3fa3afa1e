package org.velbevio.menu.chuancai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
