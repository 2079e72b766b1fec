/*
 * Shared UI color constants, each built with libGDX's Color(int) constructor, which reads the int
 * as packed RGBA8888. DARKER and LIGHTER names mark variants of a base color.
 */
package com.jalnemex.minter;

import com.badlogic.gdx.graphics.Color;

/**
 * libGDX Color objects are mutable and these instances are shared, so a caller that changes one in
 * place changes it for every user; copy a constant before changing it.
 */
public final class Palette {
  private Palette() {}

  public static final Color BLUE = new Color(0x0e9bc0ff);
  public static final Color CHARCOAL = new Color(0x373737ff);
  public static final Color CHARCOAL_DARKER = new Color(0x272727ff);
  public static final Color CHARCOAL_LIGHTER = new Color(0x474747ff);
  public static final Color DARK_SLATE = new Color(0x2f4f4fff);
  public static final Color DOLLAR = new Color(0x9bc780ff);
  public static final Color DOLLAR_DARKER = new Color(0x8bd770ff);
  public static final Color DOLLAR_LIGHTER = new Color(0xabb790ff);
  public static final Color GOLD_LIGHTER = new Color(0xf9cc00ff);
  public static final Color GOLD = new Color(0xe9bc00ff);
  public static final Color IVORY = new Color(0xcdcdc1ff);
  public static final Color IVORY_LIGHTER = new Color(0xddddd1ff);
  public static final Color IVORY_DARKER = new Color(0xbdbdb1ff);
  public static final Color LIGHT_SLATE = new Color(0x778899ff);
  public static final Color PAPER = new Color(0xf4f4f4ff);
  public static final Color PAPER_DARKER = new Color(0xe4e4e4ff);
  public static final Color SANDSTONE = new Color(0xde7a22ff);
  public static final Color SUNSET = new Color(0xfb6542ff);
  public static final Color WATERMELON = new Color(0xff3b3fff);
  public static final Color WATERMELON_DARKER = new Color(0xef2b2fff);
  public static final Color WATERMELON_LIGHTER = new Color(0xff4b4fff);
  public static final Color WATER = new Color(0x6495edff);
  public static final Color WATER_DARKER = new Color(0x5485ddff);
  public static final Color WATER_LIGHTER = new Color(0x74a5fdff);
}
