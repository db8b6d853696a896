/*
 * Binds DrawingCanvas to Android's Canvas and Paint types and adds no members of its own.
 */
package com.tf.thinkdroid.common.imageutil.mf.data;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tf.common.imageutil.mf.gdi.DrawingCanvas;

public class AndroidCanvas extends  DrawingCanvas<Canvas,Paint> {
}
