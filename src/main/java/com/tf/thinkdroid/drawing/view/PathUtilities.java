/*
 * Reads the point at the start, the end or a given distance along a PathMeasure's contour into
 * position, and returns getPosTan's result. The tangent goes into the shared TEMP array and is
 * discarded.
 */
package com.tf.thinkdroid.drawing.view;

import android.graphics.PathMeasure;

/* package */final class PathUtilities {

	private static final float[] TEMP = new float[2];

	/* package */static boolean getEndPosition(PathMeasure measure, float[] position) {
		return getPosition(measure, measure.getLength(), position);
	}

	/* package */static boolean getPosition(PathMeasure measure, float distance, float[] position) {
		return measure.getPosTan(distance, position, TEMP);
	}

	/* package */static boolean getStartPosition(PathMeasure measure, float[] position) {
		return getPosition(measure, 0, position);
	}
}
