package com.tf.thinkdroid.common.text;

import android.text.Spannable;
import android.text.method.MetaKeyKeyListener;
import android.view.View;

/**
 * 
 * TFMetaKeyKeyListener configures shift, caps lock and alt keys.<br>
 * {@link MetaKeyKeyListener}의 selecting method를 reflection으로 호출할 수 있도록 합니다.</br>
 * This class is used by {@link TFInputConnection}.
 */
public final class TFMetaKeyKeyListener extends MetaKeyKeyListener {

  /**
   * Resets the locked meta state of the buffer.
   * 
   * @param content
   */
  public static void resetLockedMeta(final Spannable content) {
    MetaKeyKeyListener.resetLockedMeta(content);
  }

  /**
   * Call to use selecting
   * 
   * @param view
   * @param content
   */
  public static void startSelecting(final View view, final Spannable content) {
    try {
      MetaKeyKeyListener.class.getMethod("startSelecting", new Class[] { View.class, Spannable.class }).invoke(null, view, content);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stops the selecting state of the buffer.
   * 
   * @param view
   * @param content
   */
  public static void stopSelecting(final View view, final Spannable content) {
    try {
      MetaKeyKeyListener.class.getMethod("stopSelecting", new Class[] { View.class, Spannable.class }).invoke(null, view, content);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
