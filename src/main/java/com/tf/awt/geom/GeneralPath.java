package com.tf.awt.geom;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;

/**
 * A path of lines and quadratic and cubic curves (the contract of java.awt.geom.GeneralPath). A new path uses the
 * non-zero winding rule.
 */
public final class GeneralPath implements Shape, Cloneable {

	/** the number of points of each segment type */
	private static final int[] POINTS = { 1, 1, 2, 3, 0 };

	private byte[] types = new byte[20];
	private int numTypes;
	private double[] coords = new double[40];
	private int numCoords;
	private int windingRule = PathIterator.WIND_NON_ZERO;

	public GeneralPath() {
	}

	/**
	 * A path with the outline and winding rule of the shape.
	 */
	public GeneralPath(Shape s) {
		this(s.getPathIterator(null));
	}

	GeneralPath(PathIterator pi) {
		windingRule = pi.getWindingRule();
		append(pi, false);
	}

	private void needRoom(boolean needMove, int newCoords) {
		if (needMove && numTypes == 0) {
			throw new IllegalStateException("missing initial moveto in path definition");
		}
		if (numTypes + 1 > types.length) {
			byte[] grown = new byte[types.length * 2 + 1];
			System.arraycopy(types, 0, grown, 0, numTypes);
			types = grown;
		}
		if (numCoords + newCoords > coords.length) {
			double[] grown = new double[Math.max(coords.length * 2, numCoords + newCoords)];
			System.arraycopy(coords, 0, grown, 0, numCoords);
			coords = grown;
		}
	}

	/**
	 * Starts a new subpath; a move right after a move replaces it.
	 */
	public void moveTo(double x, double y) {
		if (numTypes > 0 && types[numTypes - 1] == PathIterator.SEG_MOVETO) {
			coords[numCoords - 2] = x;
			coords[numCoords - 1] = y;
		} else {
			needRoom(false, 2);
			types[numTypes++] = PathIterator.SEG_MOVETO;
			coords[numCoords++] = x;
			coords[numCoords++] = y;
		}
	}

	public void lineTo(double x, double y) {
		needRoom(true, 2);
		types[numTypes++] = PathIterator.SEG_LINETO;
		coords[numCoords++] = x;
		coords[numCoords++] = y;
	}

	public void quadTo(double x1, double y1, double x2, double y2) {
		needRoom(true, 4);
		types[numTypes++] = PathIterator.SEG_QUADTO;
		coords[numCoords++] = x1;
		coords[numCoords++] = y1;
		coords[numCoords++] = x2;
		coords[numCoords++] = y2;
	}

	public void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
		needRoom(true, 6);
		types[numTypes++] = PathIterator.SEG_CUBICTO;
		coords[numCoords++] = x1;
		coords[numCoords++] = y1;
		coords[numCoords++] = x2;
		coords[numCoords++] = y2;
		coords[numCoords++] = x3;
		coords[numCoords++] = y3;
	}

	/**
	 * Closes the current subpath with a line back to its start; a second close in a row adds nothing.
	 */
	public void closePath() {
		if (numTypes == 0 || types[numTypes - 1] != PathIterator.SEG_CLOSE) {
			needRoom(true, 0);
			types[numTypes++] = PathIterator.SEG_CLOSE;
		}
	}

	/**
	 * Adds the outline of the shape. With connect, its leading move becomes a line from the open end of this path,
	 * which is left out when it would go nowhere.
	 */
	public void append(Shape s, boolean connect) {
		append(s.getPathIterator(null), connect);
	}

	void append(PathIterator pi, boolean connect) {
		double[] c = new double[6];
		while (!pi.isDone()) {
			switch (pi.currentSegment(c)) {
			case PathIterator.SEG_MOVETO:
				if (!connect || numTypes == 0 || types[numTypes - 1] == PathIterator.SEG_CLOSE) {
					moveTo(c[0], c[1]);
				} else if (coords[numCoords - 2] != c[0] || coords[numCoords - 1] != c[1]) {
					lineTo(c[0], c[1]);
				}
				break;
			case PathIterator.SEG_LINETO:
				lineTo(c[0], c[1]);
				break;
			case PathIterator.SEG_QUADTO:
				quadTo(c[0], c[1], c[2], c[3]);
				break;
			case PathIterator.SEG_CUBICTO:
				curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
				break;
			case PathIterator.SEG_CLOSE:
				closePath();
				break;
			}
			pi.next();
			connect = false;
		}
	}

	/**
	 * The end point of the last segment (the start of the subpath after a close), or null for an empty path.
	 */
	public Point2D getCurrentPoint() {
		if (numTypes == 0) {
			return null;
		}
		int index = numCoords - 2;
		if (types[numTypes - 1] == PathIterator.SEG_CLOSE) {
			index = numCoords;
			for (int i = numTypes - 2; i >= 0; i--) {
				index -= POINTS[types[i]] * 2;
				if (types[i] == PathIterator.SEG_MOVETO) {
					break;
				}
			}
		}
		return new Point2D.Float((float) coords[index], (float) coords[index + 1]);
	}

	public void reset() {
		numTypes = 0;
		numCoords = 0;
	}

	public void transform(AffineTransform at) {
		at.transform(coords, 0, coords, 0, numCoords / 2);
	}

	/**
	 * The box of all the points of the path, control points included.
	 */
	@Override
	public Rectangle2D getBounds2D() {
		if (numCoords == 0) {
			return new Rectangle2D.Double();
		}
		double x1 = coords[0];
		double y1 = coords[1];
		double x2 = x1;
		double y2 = y1;
		for (int i = 2; i < numCoords; i += 2) {
			x1 = Math.min(x1, coords[i]);
			x2 = Math.max(x2, coords[i]);
			y1 = Math.min(y1, coords[i + 1]);
			y2 = Math.max(y2, coords[i + 1]);
		}
		return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
	}

	@Override
	public Rectangle getBounds() {
		return getBounds2D().getBounds();
	}

	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		return new Iterator(at);
	}

	@Override
	public Object clone() {
		try {
			GeneralPath copy = (GeneralPath) super.clone();
			copy.types = types.clone();
			copy.coords = coords.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	private class Iterator implements PathIterator {

		private final AffineTransform at;
		private int typeIndex;
		private int pointIndex;

		Iterator(AffineTransform at) {
			this.at = at;
		}

		@Override
		public int getWindingRule() {
			return windingRule;
		}

		@Override
		public boolean isDone() {
			return typeIndex >= numTypes;
		}

		@Override
		public void next() {
			pointIndex += POINTS[types[typeIndex++]] * 2;
		}

		@Override
		public int currentSegment(double[] c) {
			int type = types[typeIndex];
			int n = POINTS[type];
			if (at != null) {
				at.transform(coords, pointIndex, c, 0, n);
			} else {
				System.arraycopy(coords, pointIndex, c, 0, n * 2);
			}
			return type;
		}

		@Override
		public int currentSegment(float[] c) {
			double[] d = new double[6];
			int type = currentSegment(d);
			for (int i = 0; i < POINTS[type] * 2; i++) {
				c[i] = (float) d[i];
			}
			return type;
		}
	}
}
