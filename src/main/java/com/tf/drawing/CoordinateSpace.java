/*
 * Defines a local coordinate rectangle, 0 to 21600 on each axis by default, and maps points,
 * sizes, rectangles and paths from it into a target rectangle by linear scaling. mapWidth and
 * mapHeight do the scaling, and mapX and mapY add the origin offsets. mapLocation, mapSize,
 * mapSpace and mapShape are built from these.
 */
package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.Dimension2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.PathIterator;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;

public class CoordinateSpace {

	public static final CoordinateSpace DEFAULT = new CoordinateSpace(0, 0,	21600, 21600);

	private Rectangle space;
	
	public CoordinateSpace() {
		space = new Rectangle(0, 0, 21600, 21600);
	}
	
	/**
	 * Takes edges, not a size: (0, 0, 21600, 21600) gives a width and height of 21600, and a right
	 * edge smaller than the left gives a negative width.
	 */
	public CoordinateSpace(int left, int top, int right, int bottom) {
		space = new Rectangle(left, top, right - left, bottom - top);
	}
	
	/**
	 * Builds its own Rectangle from the argument rather than keeping the caller's object.
	 */
	public CoordinateSpace(Rectangle rect) {
		space = new Rectangle(rect);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof CoordinateSpace)) return false;
		
		CoordinateSpace that = (CoordinateSpace) obj;
		
		return this.space.equals(that.space);
	}

	public int  getBottom() {
		return space.y + space.height;
	}

	public Rectangle getCooridnateRectangle() {
		return space.getBounds();
	}

	public int getHeight() {
		return space.height;
	}

	public int getLeft() {
		return space.x;
	}

	public int getRight() {
		return space.x + space.width;
	}

	public int getTop() {
		return space.y;
	}

	public int getWidth() {
		return space.width;
	}
	
	/**
	 * Scales linearly: with the default height 21600, a height of 10800 mapped into 200 gives 100.
	 * A zero-height space with a zero input returns 0.0 instead of the NaN that 0/0 would give.
	 */
	public double mapHeight(double height, double mappedHeight) {
		return (space.height == 0 && height == 0.0) ? 0.0 : height / space.height * mappedHeight;
	}
	
	public Point2D mapLocation(double pointX, double pointY, Rectangle2D mappedBounds) {
		double x = mapX(pointX, mappedBounds.getX(), mappedBounds.getWidth());
		double y = mapY(pointY, mappedBounds.getY(), mappedBounds.getHeight());
		return new Point2D.Double(x, y);
	}

	/**
	 * Walks the path segment by segment and maps each control point and end point through
	 * mapLocation, narrowing the results to float for GeneralPath. Passing null to getPathIterator
	 * applies no transform first.
	 */
	public GeneralPath mapShape(Shape shape, Rectangle2D mappedBounds) {
		GeneralPath path = new GeneralPath();

		PathIterator pi = shape.getPathIterator(null);
		double coords[] = new double[6];
		
		while (!pi.isDone()) {
			switch(pi.currentSegment(coords)) {
				case PathIterator.SEG_MOVETO:
					Point2D mtPt = mapLocation(coords[0], coords[1], mappedBounds);
					path.moveTo((float)mtPt.getX(), (float)mtPt.getY());
					break;
				case PathIterator.SEG_LINETO:
					Point2D ltPt = mapLocation(coords[0], coords[1], mappedBounds);
					path.lineTo((float)ltPt.getX(), (float)ltPt.getY());
					break;
				case PathIterator.SEG_QUADTO:
					Point2D qt1 = mapLocation(coords[0], coords[1], mappedBounds);
					Point2D qt2 = mapLocation(coords[2], coords[3], mappedBounds);
					path.quadTo((float)qt1.getX(), (float)qt1.getY(), (float)qt2.getX(), (float)qt2.getY());
					break;
				case PathIterator.SEG_CUBICTO:
					Point2D ct1 = mapLocation(coords[0], coords[1], mappedBounds);
					Point2D ct2 = mapLocation(coords[2], coords[3], mappedBounds);
					Point2D ct3 = mapLocation(coords[4], coords[5], mappedBounds);
					path.curveTo((float)ct1.getX(), (float)ct1.getY(), (float)ct2.getX(), (float)ct2.getY(), (float)ct3.getX(), (float)ct3.getY());
					
					break;
				case PathIterator.SEG_CLOSE:
					path.closePath();
					break;
			}
			pi.next();
		}
		
		return path;
	}
	
	public Dimension2D mapSize(double width, double height, Rectangle2D mappedBounds) {
		double mappedWidth = mapWidth(width, mappedBounds.getWidth());
		double mappedHeight = mapHeight(height, mappedBounds.getHeight());	
		return new Dimension2DDouble(mappedWidth, mappedHeight);
	}
	
	/**
	 * Maps the corner and the size separately, then rounds each to the nearest integer. For
	 * example, space 0..21600 onto (100, 100, 200, 200) maps (5400, 5400, 10800, 10800) to (150,
	 * 150, 100, 100).
	 */
	public Rectangle mapSpace(Rectangle rectangle, Rectangle mappedBounds) {
		Point2D location = mapLocation(rectangle.getX(), rectangle.getY(), mappedBounds);
		Dimension2D size = mapSize(rectangle.getWidth(), rectangle.getHeight(), mappedBounds);
		
		return new Rectangle((int)Math.round(location.getX()), (int)Math.round(location.getY()), (int)Math.round(size.getWidth()), (int)Math.round(size.getHeight()));
	}
	
	public double mapWidth(double width, double mappedWidth) {
		return (space.width == 0 && width == 0.0) ? 0.0 :  width / space.width * mappedWidth;
	}

	/**
	 * Subtracts the space's left edge before scaling, then adds the target's left. With a space
	 * left of 1000 and width of 2000, x = 2000 mapped into mappedX 50 with width 100 gives
	 * 1000/2000*100 + 50 = 100.
	 */
	public double mapX(double pointX, double mappedX, double mappedWidth) {
		return mapWidth(pointX - space.x, mappedWidth) + mappedX;
	}
	
	public double mapY(double pointY, double mappedY, double mappedHeight) {
		return mapHeight(pointY - space.y, mappedHeight) + mappedY;
	}
	
	/**
	 * Each setter changes one field only; setLeft and setTop move the origin without changing the
	 * size, so the right or bottom edge moves with it.
	 */
	public void setHeight(int height) {
		space.height = height;
	}
	
	public void setLeft(int left) {
		space.x = left;
	}
	
	public void setTop(int top) {
		space.y = top;
	}
	
	public void setWidth(int width) {
		space.width = width;
	}
	
	public String toString() {
		return space.toString();
	}

}
