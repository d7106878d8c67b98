package com.ixvonix.lib;

public final class Constants {

  /**
   * Compile-time constant, so callers inline 0 and must be recompiled if it changes.
   */
  public static final int NONE = 0;

  /**
   * In-app diamond purchases are off in this build, so diamond prices read as 0.
   */
  public static final boolean iabDiamond = false;

  /**
   * Achievements are collected and shown (Achievement.isEnable()).
   */
  public static final boolean enableAchievement = true;
}
