package com.tf.awt.geom;

/**
 * Walks the outline of a shape one segment at a time (the contract of java.awt.geom.PathIterator).
 */
public interface PathIterator {

	int WIND_EVEN_ODD = 0;
	int WIND_NON_ZERO = 1;

	int SEG_MOVETO = 0;
	int SEG_LINETO = 1;
	int SEG_QUADTO = 2;
	int SEG_CUBICTO = 3;
	int SEG_CLOSE = 4;

	int getWindingRule();

	boolean isDone();

	void next();

	/**
	 * Copies the points of the current segment into coords (up to 6 values) and returns the segment type.
	 */
	int currentSegment(float[] coords);

	int currentSegment(double[] coords);
}
