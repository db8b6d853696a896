/*
 * Reads the whole source path in the constructor, which leaves the source at its end. Segments are
 * then served from this iterator's own lists, starting at index 0.
 */
package com.tf.thinkdroid.scribblepad;

import com.tf.awt.geom.PathIterator;

import java.util.ArrayList;

/**
 * Walks a path with the points of hand-drawn lines thinned out: a line point that lies within
 * halfErrX and halfErrY of the last point kept is dropped, unless it ends its line run. Curves,
 * moves and closes pass unchanged.
 */
public class OptimizingPathIterator implements PathIterator {
	private final int windingRule;
	/**
	 * Each segment type is stored as a one-element array, in step with coords.
	 */
	private final ArrayList<int[]> types = new ArrayList<int[]>();
	private final ArrayList<float[]> coords = new ArrayList<float[]>();
	private int index;

	public OptimizingPathIterator(PathIterator source, float halfErrX, float halfErrY) {
		this.windingRule = source.getWindingRule();

		ArrayList<Integer> srcTypes = new ArrayList<Integer>();
		ArrayList<float[]> srcCoords = new ArrayList<float[]>();
		while (!source.isDone()) {
			// Each segment gets a fresh six-float array because the arrays are kept rather than
			// reused.
			float[] c = new float[6];
			srcTypes.add(Integer.valueOf(source.currentSegment(c)));
			srcCoords.add(c);
			source.next();
		}

		// The test compares against the end of the last kept segment, not the last one read, so
		// slow drift is kept once it passes the tolerance. For example, with both tolerances 2,
		// after a move to 0,0, lines to 1,0 and 2,0 are dropped, 3,0 is kept and 4,0 ends the run
		// and is kept.
		float lastX = 0;
		float lastY = 0;
		int n = srcTypes.size();
		for (int i = 0; i < n; i++) {
			int type = srcTypes.get(i).intValue();
			float[] c = srcCoords.get(i);
			if (type == SEG_LINETO) {
				// The final line of a run is always kept, so a stroke ends where it was drawn.
				boolean lastOfRun = i + 1 >= n || srcTypes.get(i + 1).intValue() != SEG_LINETO;
				if (!lastOfRun && Math.abs(c[0] - lastX) <= halfErrX
						&& Math.abs(c[1] - lastY) <= halfErrY) {
					continue;
				}
			}
			types.add(new int[] { type });
			coords.add(c);
			int points = pointCount(type);
			if (points > 0) {
				// The end point is the last coordinate pair; a close has no points and leaves the
				// last point unchanged.
				lastX = c[points * 2 - 2];
				lastY = c[points * 2 - 1];
			}
		}
	}

	private static int pointCount(int type) {
		switch (type) {
		case SEG_MOVETO:
		case SEG_LINETO:
			return 1;
		case SEG_QUADTO:
			return 2;
		case SEG_CUBICTO:
			return 3;
		default:
			return 0;
		}
	}

	public int getWindingRule() {
		return windingRule;
	}

	public boolean isDone() {
		return index >= types.size();
	}

	public void next() {
		index++;
	}

	public int currentSegment(float[] result) {
		int type = types.get(index)[0];
		// Only the segment's own coordinates are copied, and the rest of result is left as it was.
		System.arraycopy(coords.get(index), 0, result, 0, pointCount(type) * 2);
		return type;
	}

	public int currentSegment(double[] result) {
		int type = types.get(index)[0];
		float[] c = coords.get(index);
		for (int i = 0; i < pointCount(type) * 2; i++) {
			result[i] = c[i];
		}
		return type;
	}
}
