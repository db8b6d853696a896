/*
 * Replays one VML path command, a type code plus its argument list, onto a GeneralPath. drawOn
 * dispatches on the type to a private helper. Each helper reads params in fixed-size groups of 2,
 * 6 or 8 and resolves every x/y pair through getLocation against the shape and bounding rectangle,
 * then appends moves, lines, curves or arcs. The relative commands and quadEllipse start from the
 * path's current point, so segments must be drawn in order on the same path, after some earlier
 * segment has set that point. Trailing params that do not fill a whole group are ignored.
 */
package com.tf.drawing.vml;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Arc2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Line2D;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;
import com.tf.drawing.util.DrawingUtil;

public class VmlPathSegment implements PathSegment {
	private Argument[] params;
	private int type;
	private int prefix = -1;

	/**
	 * Each group of six params is two control points and an end point, all absolute; for example
	 * 13 params give two curves and the 13th value is dropped.
	 */
	private void curveTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		int numOfCurve = params.length / 6;
		for (int i = 0; i < numOfCurve; i++) {
			int offset = i * 6;
			Point2D.Float point0 = getLocation(shape, offset, offset + 1, rectBound);
			Point2D.Float point1 = getLocation(shape, offset + 2, offset + 3, rectBound);
			Point2D.Float point2 = getLocation(shape, offset + 4, offset + 5, rectBound);
			path.curveTo(point0.x, point0.y, point1.x, point1.y, point2.x, point2.y);
		}
	}

	/**
	 * Each group of eight params is two corners of the ellipse box, a start point and an end
	 * point. The flag is passed as append's connect argument, so true joins the arc to the current
	 * point with a line. After the first arc it is forced to true, so later arcs in the same
	 * segment always chain on.
	 */
	private void drawArc(GeneralPath path, AutoShape shape, boolean isClockwise, boolean moveToNeeded, Rectangle rectBound) {
		int numOfArc = params.length / 8;
		for (int i = 0; i < numOfArc; i++) {
			int offset = i * 8;
			Point2D.Float ptBound0 = getLocation(shape, offset, offset + 1, rectBound);
			Point2D.Float ptBound1 = getLocation(shape, offset + 2, offset + 3, rectBound);
			Point2D.Float ptStart = getLocation(shape, offset + 4, offset + 5, rectBound);
			Point2D.Float ptEnd = getLocation(shape, offset + 6, offset + 7, rectBound);
			Rectangle2D.Double normalizedRect = new Rectangle2D.Double(ptBound0.x, ptBound0.y, ptBound1.x - ptBound0.x, ptBound1.y
					- ptBound0.y);
			// Both angles are measured from the box, so the start and end points only give a
			// direction and need not lie on the ellipse.
			double startAngle = DrawingUtil.getArc2DAngle(ptStart, normalizedRect);
			double endAngle = DrawingUtil.getArc2DAngle(ptEnd, normalizedRect);
			// The raw difference is forced to a negative sweep when clockwise and a positive one
			// otherwise: start 30 and end 300 give 270, which becomes -90 when clockwise; start
			// 300 and end 30 give -270, which becomes 90 when counter-clockwise.
			double extentAngle = endAngle - startAngle;
			if (isClockwise) {
				if (extentAngle > 0)
					extentAngle -= 360;
			} else {
				if (extentAngle < 0)
					extentAngle += 360;
			}
			path.append(new Arc2D.Double(normalizedRect, startAngle, extentAngle, 0 /* open arc */), moveToNeeded);
			moveToNeeded = true;
		}
	}

	/**
	 * Each group of six params is a centre, horizontal and vertical radii, and two angle values in
	 * 65536ths of a degree. The fifth value is the arc's start angle and the sixth is passed as
	 * its angular extent. For a centre of (100,50) with radii 40 and 20, the frame is
	 * (60,30,80,40).
	 */
	private void drawEllipseByAngle(GeneralPath path, AutoShape shape, boolean moveToNeeded, Rectangle rectBound) {
		int numOfEllipse = params.length / 6;
		for (int i = 0; i < numOfEllipse; i++) {
			int offset = i * 6;
			Point2D.Float pt = getLocation(shape, offset, offset + 1, rectBound);
			float hrRes = (float) params[offset + 2].getRealValue(shape, true, rectBound);
			float veRes = (float) params[offset + 3].getRealValue(shape, false, rectBound);
			float startDegree = getDegree(shape, rectBound, offset + 4);
			float endDegree = getDegree(shape, rectBound, offset + 5);
			float minX = pt.x - hrRes;
			float minY = pt.y - veRes;
			float width = hrRes * 2;
			float height = veRes * 2;
			path.append(new Arc2D.Float(minX, minY, width, height, startDegree, endDegree, 0 /* open arc */), moveToNeeded);
			moveToNeeded = true;
		}
	}

	/**
	 * Each pair of params is an absolute end point, and each line starts where the previous one
	 * ended.
	 */
	private void lineTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		int numOfLine = params.length / 2;
		for (int i = 0; i < numOfLine; i++) {
			Point2D.Float pt = getLocation(shape, i * 2, i * 2 + 1, rectBound);
			path.lineTo(pt.x, pt.y);
		}
	}

	/**
	 * Only the first pair is read; any further params are ignored.
	 */
	private void moveTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		Point2D.Float pt = getLocation(shape, 0, 1, rectBound);
		path.moveTo(pt.x, pt.y);
	}

	/**
	 * isHoriQuadAxis : if true is first horizontal axis, false is first
	 * vertical axis.
	 */
	private void quadEllipse(GeneralPath path, AutoShape shape, boolean isHoriQuadAxis, Rectangle rectBound) {
		// Each pair is an end point, and a quarter ellipse is drawn from the current point to it.
		int numOfParam = params.length / 2;
		for (int i = 0; i < numOfParam; i++) {
			Point2D curPoint = path.getCurrentPoint();
			Point2D.Float pt = getLocation(shape, i * 2, i * 2 + 1, rectBound);
			double horLen = Math.abs(pt.getX() - curPoint.getX());
			double verLen = Math.abs(pt.getY() - curPoint.getY());

			// If the end point shares an x or y with the current point, the ellipse frame would
			// have zero width or height, so a straight line is appended instead.
			if (horLen != 0 && verLen != 0) {
				double ctrlX = 0;
				double ctrlY = 0;

				// The centre takes one coordinate from each end. With a current point of (0,0), a
				// target of (100,50) and the horizontal axis first, the centre is (0,50) and the
				// frame is (-100,0,200,100).
				if (isHoriQuadAxis) {
					ctrlX = curPoint.getX();
					ctrlY = pt.getY();
				} else {
					ctrlX = pt.getX();
					ctrlY = curPoint.getY();
				}

				Arc2D arc = new Arc2D.Double();
				arc.setFrame(ctrlX - horLen, ctrlY - verLen, horLen * 2, verLen * 2);
				arc.setAngles(curPoint, pt);

				// setAngles sweeps counter-clockwise from start to end, which can go the long way
				// round. In the example above it gives 270, which is replaced by the opposite
				// short sweep of -90.
				double extentAngle = arc.getAngleExtent();
				if (extentAngle > 90) {
					arc.setAngleExtent(extentAngle - 360);
				}

				path.append(arc, true);
				// The axis alternates only after an arc; a straight-line fallback keeps the same
				// axis for the next pair.
				isHoriQuadAxis = !isHoriQuadAxis;
			} else {
				path.append(new Line2D.Double(curPoint, pt), true);
			}
		}
	}

	/**
	 * Each group of six params is three offsets. All of them are added to the current point read
	 * once, before the curve is added, so the next curve is relative to this curve's end.
	 */
	private void rCurveTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		int numOfCurve = params.length / 6;
		for (int i = 0; i < numOfCurve; i++) {
			int offset = i * 6;
			Point2D.Float xy0 = getLocation(shape, offset, offset + 1, rectBound);
			Point2D.Float xy1 = getLocation(shape, offset + 2, offset + 3, rectBound);
			Point2D.Float xy2 = getLocation(shape, offset + 4, offset + 5, rectBound);
			Point2D curPt = path.getCurrentPoint();
			float startXval = (float) curPt.getX();
			float startYval = (float) curPt.getY();
			path.curveTo(xy0.x + startXval, xy0.y + startYval, xy1.x + startXval, xy1.y + startYval, xy2.x + startXval, xy2.y
					+ startYval);
		}
	}

	/**
	 * Each pair is an offset from the end of the previous line: from (10,10), the pairs (5,0) and
	 * (0,5) reach (15,10) and then (15,15).
	 */
	private void rLineTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		int numOfLine = params.length / 2;
		for (int i = 0; i < numOfLine; i++) {
			Point2D curPoint = path.getCurrentPoint();
			Point2D.Float pt = getLocation(shape, i * 2, i * 2 + 1, rectBound);
			path.lineTo((float) curPoint.getX() + pt.x, (float) curPoint.getY() + pt.y);
		}
	}

	private void rMoveTo(GeneralPath path, AutoShape shape, Rectangle rectBound) {
		Point2D curPoint = path.getCurrentPoint();
		Point2D.Float pt = getLocation(shape, 0, 1, rectBound);
		path.moveTo((float) curPoint.getX() + pt.x, (float) curPoint.getY() + pt.y);
	}

	/**
	 * Type codes without a case (4, 8, 9 and anything above 17) draw nothing. Codes 10 and 11
	 * differ only in the connect flag. Codes 12 to 15 combine direction and connect, and codes 16
	 * and 17 choose the first axis. pathSize becomes the rectangle that every Argument is resolved
	 * against.
	 */
	public void drawOn(GeneralPath path, AutoShape shape, Rectangle pathSize) {
		switch (type) {
		case 0:
			moveTo(path, shape, pathSize);
			break;
		case 1:
			lineTo(path, shape, pathSize);
			break;
		case 2:
			curveTo(path, shape, pathSize);
			break;
		case 3:
			path.closePath();
			break;
		case 5:
			rMoveTo(path, shape, pathSize);
			break;
		case 6:
			rLineTo(path, shape, pathSize);
			break;
		case 7:
			rCurveTo(path, shape, pathSize);
			break;
		case 10:
			drawEllipseByAngle(path, shape, true, pathSize);
			break;
		case 11:
			drawEllipseByAngle(path, shape, false, pathSize);
			break;
		case 12:
			drawArc(path, shape, false, true, pathSize);
			break;
		case 13:
			drawArc(path, shape, false, false, pathSize);
			break;
		case 14:
			drawArc(path, shape, true, true, pathSize);
			break;
		case 15:
			drawArc(path, shape, true, false, pathSize);
			break;
		case 16:
			quadEllipse(path, shape, true, pathSize);
			break;
		case 17:
			quadEllipse(path, shape, false, pathSize);
			break;
		}
	}

	/**
	 * Resolves the value with the vertical flag, then divides by 65536 and rounds to whole
	 * degrees: 5898240 becomes 90.
	 */
	protected int getDegree(AutoShape s, Rectangle r, int paramIndex) {
		return Math.round((float) params[paramIndex].getRealValue(s, false, r) / 65536);
	}

	/**
	 * The x index is resolved as horizontal and the y index as vertical, then both are narrowed to
	 * float.
	 */
	protected Point2D.Float getLocation(AutoShape s, int xIndex, int yIndex, Rectangle r) {
		double absX = params[xIndex].getRealValue(s, true, r);
		double absY = params[yIndex].getRealValue(s, false, r);
		return new Point2D.Float((float) absX, (float) absY);
	}

	public Argument[] getParams() {
		return params;
	}

	public int getType() {
		return type;
	}

	public int getVertexBehavior() {
		return prefix;
	}

	public void setParams(Argument[] format3) {
		params = format3;
	}

	public void setType(int param_) {
		type = param_;
	}

	/**
	 * The value is kept in prefix, where -1 means none; toString uses it as an index into
	 * TYPE_PREFIX.
	 */
	public void setVertexBehavior(int i) {
		prefix = i;
	}

	/**
	 * Produces the optional prefix name, the segment name, then every param followed by a space
	 * inside brackets. type and any set prefix must be valid indexes into their name tables.
	 */
	public String toString() {
		String buff_prefix = "";
		if (prefix != -1) {
			buff_prefix = TYPE_PREFIX[prefix];
		}
		StringBuffer buff = new StringBuffer(buff_prefix + TYPE_SEGMENT[type] + " [ ");
		for (int i = 0; i < params.length; i++) {
			buff.append(params[i].toString() + " ");
		}
		buff.append(" ]");
		return buff.toString();
	}
}
