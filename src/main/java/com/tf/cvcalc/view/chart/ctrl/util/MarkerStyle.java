/*
 * Draws a chart data-point marker of a given type, centred on a point. drawMarker maps the type
 * code to a stroke shape and an optional fill shape, then passes both to drawMarkerShape, which
 * fills first and strokes second. Every shape is built from corner and edge helpers that offset
 * the centre by half of a pixel size. That size is converted from twips and scaled by the zoom
 * ratio. The builders reuse three shared static geometry objects, so a returned shape must be
 * drawn before another builder overwrites it.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;
import com.tf.awt.geom.Ellipse2D;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

public class MarkerStyle {

	// Java 내장 객체 할당을 최소화 하기 위해 한번 할당한 객체를 최대한 재사용 한다.
	static private GeneralPath path = new GeneralPath();
	/**
	 * path backs the diamond, triangle, X, cross, plus and star shapes. rectangle backs the
	 * square, padded rectangle, Dow Jones and standard deviation shapes. ellipse backs the circle.
	 * Each builder resets or re-bounds its object in place, so every caller gets the same instance
	 * back.
	 */
	static private Rectangle rectangle = new Rectangle();
	static private Ellipse2D.Float ellipse = new Ellipse2D.Float();

	/**
	 * The top helpers subtract halfSide from y and the bottom helpers add it, so y grows downward
	 * and "top" means the smaller y value.
	 */
	static private int bottomCenterX(Point2D point) {
		return (int) Math.round(point.getX());
	}

	static private int bottomCenterY(
			Point2D point, int markerSize, float zoomRatio) {
		
		return (int) Math.round(point.getY() + halfSide(markerSize, zoomRatio));
	}

	static private int bottomLeftX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() - halfSide(markerSize, zoomRatio));
	}

	static private int bottomLeftY(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getY() + halfSide(markerSize, zoomRatio));
	}

	static private int bottomRightX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() + halfSide(markerSize, zoomRatio));
	}

	static private int bottomRightY(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getY() + halfSide(markerSize, zoomRatio));
	}

	/**
	 * Draw the chart marker. 
	 */
	static public final void drawMarker(
				ChartGraphics<?> g, Point2D point, int markerSize, 
				byte markerType, int lineColor, int fillColor,
				boolean bShadow, float zoomRatio, boolean holeOut, boolean bDrawingBase) {

        Shape aStrokeShape = null;
        Shape aFillShape = null;
        boolean bFrame = false;

		// Type 0 and any code not listed leave both shapes null, so drawMarkerShape draws nothing.
		switch (markerType) {
		case 0: // none
			break;

		case 1: // square
            aStrokeShape = aFillShape = newSquare(point, markerSize, zoomRatio);
			break;

		case 2: // diamond
            aStrokeShape = aFillShape = newDiamond(point, markerSize, zoomRatio);
			break;

		case 3: // triangle
            aStrokeShape = aFillShape = newTriangle(point, markerSize, zoomRatio);
			break;

		// The stroke is built first and the fill second; both builders write into the shared path
		// before drawMarkerShape runs.
		case 4: // X
            aStrokeShape = newX(point, markerSize, zoomRatio);
            aFillShape = newCross(point, markerSize, zoomRatio);
			break;

		// The star is stroked as three crossing bars. Its fill is the padded rectangle, 2 px
		// larger than the marker box on every side.
		case 5: // star
            aStrokeShape = newStar(point, markerSize, zoomRatio);
            aFillShape = newRectangle(point, markerSize, zoomRatio);
			break;

		case 6: // Dow Jones
            aStrokeShape = newDowJones(point, markerSize, zoomRatio);
            // bFrame makes drawMarkerShape fill this thin bar with the line color instead of
            // outlining it.
            bFrame = true;
			break;

		case 7: // standard deviation
            aStrokeShape = newStandardDeviation(point, markerSize, zoomRatio);
            bFrame = true;
			break;

		case 8: // circle
            aStrokeShape = aFillShape = newCircle(point, markerSize, zoomRatio);
			break;

		case 9: // plus
            aStrokeShape = newPlus(point, markerSize, zoomRatio);
            aFillShape = newRectangle(point, markerSize, zoomRatio);
			break;
		}

		// Both shapes may be null here; drawMarkerShape checks each one separately.
		drawMarkerShape(g, aFillShape, aStrokeShape, lineColor, 
						fillColor, bShadow, bFrame, holeOut, bDrawingBase, markerType);
	}

	static private final void drawMarkerShape(ChartGraphics<?> g, Shape aFillShape, Shape  aStrokeShape, 
			int nLineColor, int nFillColor, boolean bShadow, boolean bFrame, boolean bHoleOut, 
			boolean bDrawingBase, byte nMarkerType)
	{
		// Fill
		if (aFillShape != null && nFillColor != 0 && !bHoleOut) {
			// The shadow is painted before the fill so that the fill covers it and only the offset
			// part shows.
			if (bShadow) {
				g.fillBlackShadow(aFillShape);
			}
			g.fillShape(aFillShape, nFillColor);
		}

		// Stroke
		if (aStrokeShape == null || nLineColor == 0 || bDrawingBase) {
			// The stroke is skipped when there is no stroke shape, the line color is 0, or
			// bDrawingBase is set. In the bDrawingBase case only the fill above is drawn.
			return;
		}

		// Framed markers (types 6 and 7) are solid bars, so their stroke shape is filled rather
		// than outlined.
		if (bFrame) {
			g.fillShape(aStrokeShape, nLineColor);
		} else {
			// Only type 4 gets a shadow under its stroke.
			if (bShadow && nMarkerType == 4) {
				g.drawBlackShadow(aStrokeShape);
			}
			g.drawShape( aStrokeShape, nLineColor);
		}
	}

	/**
	 * markerSize is narrowed to short before conversion, so it must fit that range. The scaled
	 * product is truncated toward zero.
	 */
	static private int getMarkerSize(int markerSize, float zoomRatio) {
		// convert twip to pixel
		return (int) (CVUnitConverter.twipToPixel((short) markerSize) * zoomRatio);
	}

	/**
	 * Pixel sizes below 6 give a fixed half-side of 2. Larger sizes are halved and rounded, e.g. 9
	 * px gives 4.5, which rounds to 5.
	 */
	static private int halfSide(int markerSize, float zoomRatio) {
		int _markerSize = getMarkerSize(markerSize, zoomRatio);
		return Math.round(_markerSize < 6 ? 2 : _markerSize / 2f);
	}

	static private int middleCenterX(Point2D point) {
		return (int) Math.round(point.getX());
	}

	static private int middleCenterY(Point2D point) {
		return (int) Math.round(point.getY());
	}

	static private int middleLeftX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() - halfSide(markerSize, zoomRatio));
	}

	static private int middleLeftY(Point2D point) {
		return (int) Math.round(point.getY());
	}

	static private int middleRightX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() + halfSide(markerSize, zoomRatio));
	}

	static private int middleRightY(Point2D point) {
		return (int) Math.round(point.getY());
	}

	/**
	 * create new circle shape. 
	 */
	static private Shape newCircle(Point2D point, int markerSize, float zoomRatio) {
		// Uses the same bounding box as newSquare, so the circle is inscribed in the square
		// marker.
		ellipse.setFrame(
			topLeftX(point, markerSize, zoomRatio), topLeftY(point, markerSize, zoomRatio),
			side(markerSize, zoomRatio), side(markerSize, zoomRatio));
		return ellipse;
	}

	/**
	 * Create new cross shape. 
	 */
	static private Shape newCross(
			Point2D point, int markerSize, float zoomRatio) {
		// The path holds two separate diagonals of the marker box: top-left to bottom-right, then
		// top-right to bottom-left.
		int x1 = topLeftX(point, markerSize, zoomRatio);
		int x2 = topLeftY(point, markerSize, zoomRatio);
		int x3 = bottomRightX(point, markerSize, zoomRatio);
		int x4 = bottomRightY(point, markerSize, zoomRatio);

		path.reset();
		path.moveTo(x1, x2);
		path.lineTo(x3, x4);

		path.moveTo(x3, x2);
		path.lineTo(x1, x4);
		return path;
	}

	/**
	 * Create new diamond shape. 
	 */
	static private Shape newDiamond(
			Point2D point, int markerSize, float zoomRatio) {
		path.reset();
		// The outline runs top, left, bottom, right, and is closed by a lineTo back to the top
		// vertex.
		path.moveTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		path.lineTo(middleLeftX(point, markerSize, zoomRatio), middleLeftY(point) 	);
		path.lineTo(bottomCenterX(point), bottomCenterY(point, markerSize, zoomRatio));
		path.lineTo(middleRightX(point, markerSize, zoomRatio), middleRightY(point));
		path.lineTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		return path;
	}

	static private Shape newDowJones(
			Point2D point, int markerSize, float zoomRatio) {
		// A bar starting at the centre x and extending half a side to the right. Its height is
		// oneFifthSide, and its bottom edge lies on the centre line.
		rectangle.setBounds(middleCenterX(point),
				middleCenterY(point) - oneFifthSide(markerSize, zoomRatio),
				halfSide(markerSize, zoomRatio),
				oneFifthSide(markerSize, zoomRatio));
		return rectangle;
	}

	/**
	 * Create new plus shape. 
	 */
	static private Shape newPlus(Point2D point, int markerSize, float zoomRatio) {
		path.reset();
		path.moveTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		path.lineTo(bottomCenterX(point), bottomCenterY(point, markerSize, zoomRatio));

		path.moveTo(middleLeftX(point, markerSize, zoomRatio), middleLeftY(point));
		path.lineTo(middleRightX(point, markerSize, zoomRatio), middleRightY(point));
		return path;
	}

	/**
	 * Create new rectangle shape. 
	 */
	static private Shape newRectangle(
			Point2D point, int markerSize, float zoomRatio) {
		// Grows the square by 2 px on each side, e.g. a 10 px marker gives a 14 px box starting 2
		// px above and left of the square's corner.
		rectangle.setBounds(
			topLeftX(point, markerSize, zoomRatio) - 2, topLeftY(point, markerSize, zoomRatio) - 2,
			side(markerSize, zoomRatio) + 4, side(markerSize, zoomRatio) + 4);

		return rectangle;
	}

	/**
	 * Create new square shape. 
	 */
	static private Shape newSquare(
			Point2D point, int markerSize, float zoomRatio) {
		// The origin uses halfSide but the width uses the full pixel size. For a 9 px marker the
		// box spans x-5 to x+4.
		rectangle.setBounds(
			topLeftX(point, markerSize, zoomRatio), topLeftY(point, markerSize, zoomRatio),
			side(markerSize, zoomRatio), side(markerSize, zoomRatio));
		return rectangle;
	}

	static private Shape newStandardDeviation(
			Point2D point, int markerSize, float zoomRatio) {
		// A bar starting at the left edge, one full marker size wide and oneFifthSide tall,
		// sitting just above the centre line.
		rectangle.setBounds(middleLeftX(point, markerSize, zoomRatio),
				middleRightY(point) - oneFifthSide(markerSize, zoomRatio),
				getMarkerSize(markerSize, zoomRatio),
				oneFifthSide(markerSize, zoomRatio));
		return rectangle;
	}

	/**
	 * create new star shape.
	 */
	static private Shape newStar(Point2D point, int markerSize, float zoomRatio) {
		// Three strokes, each begun with moveTo so they are not joined into one outline.
		path.reset();
		
		//Draw left-slanting bar.
		path.moveTo(topLeftX(point, markerSize, zoomRatio), topLeftY(point, markerSize, zoomRatio));
		path.lineTo(bottomRightX(point, markerSize, zoomRatio), bottomRightY(point, markerSize, zoomRatio));
		
		//Draw right-slanting bar.
		path.moveTo(topRightX(point, markerSize, zoomRatio), topRightY(point, markerSize, zoomRatio));
		path.lineTo(bottomLeftX(point, markerSize, zoomRatio), bottomLeftY(point, markerSize, zoomRatio));
		
		//Draw vertical bar.
		path.moveTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		path.lineTo(bottomCenterX(point), bottomCenterY(point, markerSize, zoomRatio));
		return path;
	}

	static private Shape newTriangle(
			Point2D point, int markerSize, float zoomRatio) {
		path.reset();
		// The apex is at top centre and the base runs along the bottom edge; a final lineTo
		// returns to the apex.
		path.moveTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		path.lineTo(bottomLeftX(point, markerSize, zoomRatio), bottomLeftY(
					point, markerSize, zoomRatio));
		path.lineTo(bottomRightX(point, markerSize, zoomRatio), bottomRightY(point, markerSize, zoomRatio));
		path.lineTo(topCenterX(point), topCenterY(point, markerSize, zoomRatio));
		return path;
	}

	static private Shape newX(Point2D point, int markerSize, float zoomRatio) {
		// Both diagonals span the full marker box, drawn as two unconnected strokes.
		path.reset();

		// left slant line
		path.moveTo(topLeftX(point, markerSize, zoomRatio),
				topLeftY(point, markerSize, zoomRatio));
		path.lineTo(bottomRightX(point, markerSize, zoomRatio),
				bottomRightY(point, markerSize, zoomRatio));

		// right slant line
		path.moveTo(topRightX(point, markerSize, zoomRatio),
				topRightY(point, markerSize, zoomRatio));
		path.lineTo(bottomLeftX(point, markerSize, zoomRatio),
				bottomLeftY(point, markerSize, zoomRatio));

		return path;
	}

	static private int oneFifthSide(int markerSize, float zoomRatio) {
		int _markerSize = getMarkerSize(markerSize, zoomRatio);
		// Sizes below 10 px give a fixed 2. Larger sizes are divided by 5 and truncated, e.g. 23
		// px gives 4.6, which becomes 4.
		return (int) (_markerSize < 10 ? 2 : _markerSize / 5f);
	}

	/**
	 * Returns converted pixel based size for passed arguments. 
	 */
	static private int side(int markerSize, float zoomRatio) {
		// The full converted size, which is not always twice halfSide. For a 9 px marker, side is
		// 9 while halfSide is 5.
		return getMarkerSize(markerSize, zoomRatio);
	}

	static private int topCenterX(Point2D point) {
		return (int) Math.round(point.getX());
	}

	static private int topCenterY(
			Point2D point, int markerSize, float zoomRatio) {
		// The top vertex sits halfSide above the centre y.
		return (int) Math.round(point.getY() - halfSide(markerSize, zoomRatio));
	}

	static private int topLeftX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() - halfSide(markerSize, zoomRatio));
	}

	static private int topLeftY(Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getY() - halfSide(markerSize, zoomRatio));
	}

	static private int topRightX(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getX() + halfSide(markerSize, zoomRatio));
	}

	static private int topRightY(
			Point2D point, int markerSize, float zoomRatio) {
		return (int) Math.round(point.getY() - halfSide(markerSize, zoomRatio));
	}

}
