/*
 * Gathers document-settings keyword tables, each read by position, plus the screen resolution used
 * as a default pixel density.
 */
package com.tf.write.constant;

import com.tf.common.awt.TFToolkit;

public interface IDocPrValue{
  /** 
   * options/view/view, options/view/table-boundaries
   */
  public static final String[] VIEW_STR         = {"none", "print", "outline", "master-pages", "normal", "web"};

  /** 
   * options/view/zoom
   */
  public static final String[] ZOOM_STR         = {"none", "full-page", "best-fit", "text-fit"};

  /** 
   * options/view/proof-dirty
   */
  public static final String[] PROOF_STR        = {"clean", "dirth"};

  /** 
   * dc_publisher, etc
   */
  public static final String[] DOC_TYPE_STR     = {"not-specified", "letter", "e-mail"};

  /** 
   * settings/ch_spacing_control
   */
  public static final String[] CH_SPACING_CONTROL_STR = {"DontCompress", "CompressPunctuation", "CompressPunctuationAndJapaneseKana"};

  /** 
   * settings/target_screen_size
   */
  public static final String[] TARGET_SCREEN_SZ_STR  =
  {
    "544x376",   "640x480",   "720x512",  "800x600",  "1024x768",
    "1152x882",  "1152x900",  "1280x1024","1600x1200","1800x1440",
    "1920x1200"
  };

  /**
   * Although not written as final, an interface field is implicitly public static final; its value
   * is whatever TFToolkit.getScreenResolution returns when the interface is first initialized, and
   * it is not recomputed later.
   */
  public static int DEFAULT_PIXELSPERINCH = TFToolkit.getScreenResolution();
}
