package com.tf.drawing;

import com.tf.awt.Color;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.MetricUtil;
import com.tf.drawing.vml.ArgumentPoint;

/**
 * An interface for integer constant used at drawing package This constant is used
 * to indicate default values mostly in Drawing Object.
 */
public interface TFDrawingConstants extends DrawingConstant {
    /** White Color Value Definition */
    static final int WHITE_COLOR = DrawingUtil.getColorIndexInt(Color.WHITE);

    /** Black Color Value Definition */
    static final int BLACK_COLOR = DrawingUtil.getColorIndexInt(Color.BLACK);

    /** Default fill color Value Definition */
    static final int DEFAULT_FILL_COLOR = WHITE_COLOR;

    /** Default fill back color Value Definition */
    static final int DEFAULT_FILL_BACK_COLOR = WHITE_COLOR;

    /** Default line color value, BLACK Value Definition */
    static final int DEFAULT_LINE_COLOR = BLACK_COLOR;

    /** Default line back color, WHITE Value Definition */
    static final int DEFAULT_LINE_BACK_COLOR = WHITE_COLOR;

    /** Default left text distance of shape line */
    static final int DEFAULT_TEXT_LEFT = (int) MetricUtil.inchToEmu(.1);

    /** Default top text distance of shape line */
    static final int DEFAULT_TEXT_TOP = (int) MetricUtil.inchToEmu(1. / 20);

    /** Default right text distance of shape line */
    static final int DEFAULT_TEXT_RIGHT = (int) MetricUtil.inchToEmu(.1);

    /** Default bottom text distance of shape line */
    static final int DEFAULT_TEXT_BOTTOM = (int) MetricUtil.inchToEmu(1. / 20);

    /**
     * Left and right wrap distances are both 0.125 inch, converted to int by truncation.
     */
    static final int DEFAULT_WRAP_DISTANCE_LEFT = (int) MetricUtil.inchToEmu(0.125);

    static final int DEFAULT_WRAP_DISTANCE_RIGHT = (int) MetricUtil.inchToEmu(0.125);

	/**
	 * Points on a 0 to 21600 square: the midpoints of the top, left, bottom and right edges, in
	 * that order.
	 */
	static final ArgumentPoint[] DEFAULT_CONNECT_LOCATION = new ArgumentPoint[] {
		new ArgumentPoint (10800, 0),
		new ArgumentPoint (0, 10800),
		new ArgumentPoint (10800, 21600),
		new ArgumentPoint (21600, 10800)
	};

	/**
	 * Four entries, one per point in DEFAULT_CONNECT_LOCATION; keep both arrays the same length.
	 */
	static final int[] DEFAULT_CONNECT_ANGLES = new int[] { 270, 180, 90, 0 };
}
