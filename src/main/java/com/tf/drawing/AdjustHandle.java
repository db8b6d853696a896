/*
 * Maps an AutoShape drag handle to and from the shape's adjust values. getGSpaceHandleLocation
 * reads the handle's x and y Arguments into coordinate-space values, or a radius and fixed-point
 * angle for polar type 3, and getHandleLocation maps that point into the given bounds.
 * setHandleLocation runs the reverse path: it clamps each value with checkRange and writes it back
 * through setGSpaceHandleLocation and setAdjustValue. When switching is set and the bounds are
 * taller than wide, x and y swap roles in both directions. getAdjustValueLocationType lets
 * Argument.AdjustIndex find which handle drives an adjust index.
 */
package com.tf.drawing;

import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.MathUtils;

/**
 * <code>AdjustHandle</code>는 특징한 하나의 {@link Handle 핸들}을 표현하기 위하여 쓰입니다. 
 * 핸들들은 {@link AutoShape 자동도형}의 모양을 조정하여 주는 역활을 합니다. 
 */
public class AdjustHandle {
	/**
	 * Clamps number into the range's start..end, with both ends resolved horizontally against
	 * oldBounds, so a range of 0..10800 turns 12000 into 10800; a null range leaves the number
	 * unchanged.
	 */
	private static double checkRange(AutoShape shape, Range range, double number, Rectangle oldBounds) {
		if (range != null) {
			double min = range.getStart().getRealValue(shape, true, oldBounds);
			double max = range.getEnd().getRealValue(shape, true, oldBounds);
			number = Math.min(max, Math.max(min, number));
		}
		return number;
	}

	/**
	 * Stays -1 until setHandleType is called; setGSpaceHandleLocation writes nothing for a type
	 * outside 0..3.
	 */
	protected int handleType = -1;
	protected Argument x;
	protected Argument y;
	protected Argument cx;
	protected Argument cy;
	protected boolean switching;
	protected Range xRange;
	protected Range yRange;

	// handle types: 0 horizontal, 1 vertical, 2 bi-directional, 3 polar
	public static int getAdjustValueLocationType(AutoShape shape, int adjustValueIndex) {
		
		AdjustHandle[] handles = shape.getAdjustHandles();
		
		if (handles != null) {
			
			// The first handle whose x argument (types 0 and 2) or y argument (types 1 and 2)
			// equals the index decides the result; switching handles report 3 or 4 instead of 0 or
			// 1, which makes AdjustIndex rescale the value by the aspect ratio.
			for (int i = 0; i < handles.length; i++) {
				Argument xArg = handles[i].getX();
				Argument yArg = handles[i].getY();
				
				int type = handles[i].getHandleType();
				if (type == 0 || type == 2) {
					
					if (adjustValueIndex == xArg.getValue()) {
						
						return handles[i].isSwitching() ? 3 : 0;
					}
				}

				if (type == 1 || type == 2) {
				
					if (adjustValueIndex == yArg.getValue()) {
					
						return handles[i].isSwitching() ? 4 : 1;
					}
				}
			}
		}
		
		return -1;
	}
	
	public static void setAdjustValue(AutoShape shape, Argument arg, int value) {
		
		// Only adjust-index arguments are written; any other Argument is left unchanged.
		if (arg instanceof Argument.AdjustIndex) {
			
			shape.setAdjustValue(((Argument.AdjustIndex) arg).getValue(), value);
		}
	}

	public Argument getCenterX() {
		return cx;
	}

	public Argument getCenterY() {
		return cy;
	}

	public Point getGSpaceHandleLocation(AutoShape shape, Rectangle oldBounds) {
		
		double handleX = 0;
		double handleY = 0;
		
		if (handleType != 3) {
			
			// When switched, the Y argument supplies the horizontal position and X the vertical
			// one, mirroring the swap in setHandleLocation.
			if (isSwitched(oldBounds)) {
				
				handleX = getY().getRealValue(shape, true, oldBounds);
				handleY = getX().getRealValue(shape, false, oldBounds);
			} 
			else{
				handleX = getX().getRealValue(shape, true, oldBounds);
				handleY = getY().getRealValue(shape, false, oldBounds);
			}
		} else {
			
			double r = getX().getRealValue(shape, true, oldBounds);
			// The angle is stored in fixed-point degrees, so 90 * 65536 becomes 90 degrees; with
			// radius 100 and center (0,0) the point rounds to (0,100).
			double a = Math.toRadians(getY().getRealValue(shape, false, oldBounds) / (65536));
			double centerX = cx.getRealValue(shape, true, oldBounds);
			double centerY = cy.getRealValue(shape, false, oldBounds);
			handleX = (centerX + Math.cos(a) * r);
			handleY = (centerY + Math.sin(a) * r);
		}
		
		return new Point((int) Math.round(handleX), (int) Math.round(handleY));
	}
	
	public Point2D getHandleLocation(AutoShape shape, Rectangle bounds) {
		
		Point2D pt = getGSpaceHandleLocation(shape, bounds);
		CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
	
		// pt already holds rounded integers, so the int casts lose nothing.
		return coordinateSpace.mapLocation((int) pt.getX(), (int) pt.getY(), bounds);
	}

	public int getHandleType() {
		return handleType;
	}

	public Argument getX() {
		return x;
	}

	public Range getXRange() {
		return xRange;
	}

	public Argument getY() {
		return y;
	}

	public Range getYRange() {
		return yRange;
	}

	public boolean isSwitched(Rectangle oldBounds) {
		
		if (!isSwitching()) {
			return false;
		}
		
		// Square bounds never switch.
		return oldBounds.height > oldBounds.width;
	}

	public boolean isSwitching() {
		return switching;
	}

	public void setCenterX(Argument cx) {
		this.cx = cx;
	}

	public void setCenterY(Argument cy) {
		this.cy = cy;
	}

	public void setGSpaceHandleLocation(AutoShape shape, double x, double y) {
		switch (getHandleType()) {
			case 0 :
				setAdjustValue(shape, getX(), (int) Math.round(x));
				break;
			case 1 :
				setAdjustValue(shape, getY(), (int) Math.round(y));
				break;
			case 2 :
				setAdjustValue(shape, getX(), (int) Math.round(x));
				setAdjustValue(shape, getY(), (int) Math.round(y));
				break;
			case 3 :
				setAdjustValue(shape, getX(), (int) Math.round(x));
				// The polar angle arrives in radians and is stored as fixed-point degrees, the
				// inverse of the conversion in getGSpaceHandleLocation.
				setAdjustValue(shape, getY(), DrawingUtil.makeFixedData(Math.toDegrees(y)));
				break;
		}
	}

	public void setHandleLocation(AutoShape shape, Point2D location, Rectangle oldBounds) {
		
		CoordinateSpace coordinateSpace = shape.getCoordinateSpace();
		Rectangle2D gRect = coordinateSpace.getCooridnateRectangle();

		if (handleType != 3) {
			
			int shapeType = shape.getShapeType();
			// Switching handles and shape types 98 and 97 scale both axes by the shorter side, so
			// one unit covers the same distance either way; for bounds 200x100 at (0,0) and a
			// 21600-wide rectangle starting at 0, x=50 maps to 10800.
			boolean needSameRatio = isSwitching() || shapeType == 98 || shapeType == 97;
			double w = needSameRatio ? Math.min(oldBounds.width, oldBounds.height) : oldBounds.width;
			double gx = gRect.getX();
			double gw = gRect.getWidth();
			double x = gx + (location.getX() - oldBounds.x) / w * gw;

			double h = needSameRatio ? Math.min(oldBounds.width, oldBounds.height) : oldBounds.height;
			double gy = gRect.getY();
			double gh = gRect.getHeight();
			double y = (location.getY() - oldBounds.y) / h * gh + gy;

			// Swapped values are clamped by the opposite range, since the vertical position now
			// feeds the handle's x argument.
			if (isSwitched(oldBounds)) {
				setGSpaceHandleLocation(shape, checkRange(shape, xRange, y, oldBounds), checkRange(
						shape, yRange, x, oldBounds));
			} else {
				setGSpaceHandleLocation(shape, checkRange(shape, xRange, x, oldBounds), checkRange(
						shape, yRange, y, oldBounds));
			}
		} else {
		
			double gx = gRect.getX() + gRect.getWidth() * ((location.getX() - oldBounds.x) / oldBounds.width);
			double gy = gRect.getY() + gRect.getHeight() * ((location.getY() - oldBounds.y) / oldBounds.height);
			double centerX = cx.getRealValue(shape, true, oldBounds);
			double centerY = cy.getRealValue(shape, false, oldBounds);
			double r = Math.sqrt(Math.pow(gx - centerX, 2) + Math.pow(gy - centerY, 2));
			// The radius is kept between 0 and 10800.
			double a = Math.min(Math.max(r, 0), 21600 / 2);
			setGSpaceHandleLocation(shape, a, MathUtils.validateRadians(MathUtils.getIncludedAngle(
					new Point2D.Double(centerX, centerY), new Point2D.Double(gx, gy))));
		}
	}

	public void setHandleType(int type) {
		handleType = type;
	}

	public void setSwitching(boolean switching) {
		this.switching = switching;
	}

	public void setX(Argument x) {
		this.x = x;
	}

	public void setXRange(Range xRange) {
		this.xRange = xRange;
	}

	public void setY(Argument y) {
		this.y = y;
	}

	public void setYRange(Range yRange) {
		this.yRange = yRange;
	}
	
	public String toString() {
		return "<handle type=" + handleType 
				+ " x=" + x 
				+ " y=" + y 
				+ " xrange=" + xRange 
				+ " yrange=" + yRange 
				+ " s=" + switching 
				+ " >";
	}
}
