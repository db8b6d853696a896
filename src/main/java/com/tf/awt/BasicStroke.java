package com.tf.awt;

import java.util.ArrayList;
import java.util.List;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;

/**
 * A solid pen of a given width with square ends and mitred corners (the defaults of java.awt.BasicStroke, miter
 * limit 10).
 */
public class BasicStroke {

	private static final float MITER_LIMIT = 10.0f;
	private static final int CURVE_STEPS = 16;

	private final float width;

	public BasicStroke(float width) {
		if (width < 0.0f) {
			throw new IllegalArgumentException("negative width");
		}
		this.width = width;
	}

	/**
	 * The area that the pen covers when it draws the outline of the shape: one quadrilateral per (flattened) segment,
	 * a square cap at each end of an open subpath and a mitre (or bevel beyond the limit) at each corner, all turned
	 * the same way so that the non-zero rule fills their union.
	 */
	public Shape createStrokedShape(Shape s) {
		GeneralPath result = new GeneralPath();
		double hw = width / 2.0;
		List<Boolean> closed = new ArrayList<Boolean>();
		List<double[]> lines = flatten(s.getPathIterator(null), closed);
		for (int k = 0; k < lines.size(); k++) {
			strokePolyline(result, lines.get(k), closed.get(k).booleanValue(), hw);
		}
		return result;
	}

	private static void strokePolyline(GeneralPath out, double[] p, boolean closed, double hw) {
		// drop repeated points
		double[] q = new double[p.length];
		int n = 0;
		for (int i = 0; i < p.length; i += 2) {
			if (n == 0 || q[n - 2] != p[i] || q[n - 1] != p[i + 1]) {
				q[n++] = p[i];
				q[n++] = p[i + 1];
			}
		}
		int count = n / 2;
		if (count == 1) {
			if (!closed) {
				double x = q[0];
				double y = q[1];
				polygon(out, x - hw, y - hw, x + hw, y - hw, x + hw, y + hw, x - hw, y + hw);
			}
			return;
		}
		for (int i = 0; i + 1 < count; i++) {
			double x1 = q[i * 2];
			double y1 = q[i * 2 + 1];
			double x2 = q[i * 2 + 2];
			double y2 = q[i * 2 + 3];
			double len = Math.hypot(x2 - x1, y2 - y1);
			double dx = (x2 - x1) / len;
			double dy = (y2 - y1) / len;
			if (!closed && i == 0) {
				x1 -= dx * hw;
				y1 -= dy * hw;
			}
			if (!closed && i + 2 == count) {
				x2 += dx * hw;
				y2 += dy * hw;
			}
			double nx = -dy * hw;
			double ny = dx * hw;
			polygon(out, x1 + nx, y1 + ny, x2 + nx, y2 + ny, x2 - nx, y2 - ny, x1 - nx, y1 - ny);
		}
		for (int i = 1; i < count; i++) {
			if (i == count - 1 && !closed) {
				break;
			}
			int prev = i - 1;
			int next = i + 1 < count ? i + 1 : 1;
			join(out, q[prev * 2], q[prev * 2 + 1], q[i * 2], q[i * 2 + 1], q[next * 2], q[next * 2 + 1], hw);
		}
	}

	/**
	 * Fills the outer corner at (x, y) between the segment from (x0, y0) and the one to (x2, y2).
	 */
	private static void join(GeneralPath out, double x0, double y0, double x, double y, double x2, double y2,
			double hw) {
		double l1 = Math.hypot(x - x0, y - y0);
		double l2 = Math.hypot(x2 - x, y2 - y);
		double d1x = (x - x0) / l1;
		double d1y = (y - y0) / l1;
		double d2x = (x2 - x) / l2;
		double d2y = (y2 - y) / l2;
		double cross = d1x * d2y - d1y * d2x;
		if (cross == 0) {
			return;
		}
		double side = cross > 0 ? -1 : 1;
		double n1x = -d1y * side;
		double n1y = d1x * side;
		double n2x = -d2y * side;
		double n2y = d2x * side;
		double dot = n1x * n2x + n1y * n2y;
		double ax = x + n1x * hw;
		double ay = y + n1y * hw;
		double bx = x + n2x * hw;
		double by = y + n2y * hw;
		if (1 + dot > 1e-12) {
			double mx = (n1x + n2x) / (1 + dot);
			double my = (n1y + n2y) / (1 + dot);
			if (Math.hypot(mx, my) <= MITER_LIMIT) {
				polygon(out, x, y, ax, ay, x + mx * hw, y + my * hw, bx, by);
				return;
			}
		}
		polygon(out, x, y, ax, ay, bx, by);
	}

	/**
	 * Adds the closed polygon of the given x, y pairs, turned positive.
	 */
	private static void polygon(GeneralPath out, double... c) {
		double area = 0;
		int n = c.length / 2;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			area += c[i * 2] * c[j * 2 + 1] - c[j * 2] * c[i * 2 + 1];
		}
		if (area == 0) {
			return;
		}
		out.moveTo(c[0], c[1]);
		if (area > 0) {
			for (int i = 1; i < n; i++) {
				out.lineTo(c[i * 2], c[i * 2 + 1]);
			}
		} else {
			for (int i = n - 1; i > 0; i--) {
				out.lineTo(c[i * 2], c[i * 2 + 1]);
			}
		}
		out.closePath();
	}

	/**
	 * The subpaths as polylines, curves cut into short lines; a closed subpath repeats its first point at its end.
	 */
	private static List<double[]> flatten(PathIterator pi, List<Boolean> closed) {
		List<double[]> lines = new ArrayList<double[]>();
		double[] line = null;
		int n = 0;
		double[] c = new double[6];
		double cx = 0;
		double cy = 0;
		double mx = 0;
		double my = 0;
		for (; !pi.isDone(); pi.next()) {
			int type = pi.currentSegment(c);
			if (type == PathIterator.SEG_MOVETO || (type == PathIterator.SEG_CLOSE && line != null)) {
				if (type == PathIterator.SEG_CLOSE) {
					line = add(line, n, mx, my);
					n += 2;
				}
				if (line != null && n > 2) {
					double[] done = new double[n];
					System.arraycopy(line, 0, done, 0, n);
					lines.add(done);
					closed.add(Boolean.valueOf(type == PathIterator.SEG_CLOSE));
				}
				line = new double[16];
				n = 0;
				if (type == PathIterator.SEG_MOVETO) {
					mx = c[0];
					my = c[1];
				}
				line = add(line, n, mx, my);
				n += 2;
				cx = mx;
				cy = my;
			} else if (type == PathIterator.SEG_LINETO) {
				line = add(line, n, c[0], c[1]);
				n += 2;
				cx = c[0];
				cy = c[1];
			} else if (type == PathIterator.SEG_QUADTO || type == PathIterator.SEG_CUBICTO) {
				for (int i = 1; i <= CURVE_STEPS; i++) {
					double t = (double) i / CURVE_STEPS;
					double u = 1 - t;
					double x;
					double y;
					if (type == PathIterator.SEG_QUADTO) {
						x = u * u * cx + 2 * u * t * c[0] + t * t * c[2];
						y = u * u * cy + 2 * u * t * c[1] + t * t * c[3];
					} else {
						x = u * u * u * cx + 3 * u * u * t * c[0] + 3 * u * t * t * c[2] + t * t * t * c[4];
						y = u * u * u * cy + 3 * u * u * t * c[1] + 3 * u * t * t * c[3] + t * t * t * c[5];
					}
					line = add(line, n, x, y);
					n += 2;
				}
				int last = type == PathIterator.SEG_QUADTO ? 2 : 4;
				cx = c[last];
				cy = c[last + 1];
			}
		}
		if (line != null && n > 2) {
			double[] done = new double[n];
			System.arraycopy(line, 0, done, 0, n);
			lines.add(done);
			closed.add(Boolean.FALSE);
		}
		return lines;
	}

	private static double[] add(double[] line, int n, double x, double y) {
		if (n + 2 > line.length) {
			double[] grown = new double[line.length * 2];
			System.arraycopy(line, 0, grown, 0, n);
			line = grown;
		}
		line[n] = x;
		line[n + 1] = y;
		return line;
	}
}
