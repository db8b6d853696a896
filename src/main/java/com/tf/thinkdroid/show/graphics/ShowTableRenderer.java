/*
 * Draws a table shape by painting its cell borders first and then its children through the
 * inherited group drawing. LineSegmentIterator supplies the straight edges and CellIterator the
 * diagonals. Both are in grid coordinates, which are mapped to pixels by scaling the canvas from
 * the table's grid bounds to the target size.
 */
package com.tf.thinkdroid.show.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Line2D;
import com.tf.drawing.LineFormat;
import com.tf.show.doc.table.Cell;
import com.tf.show.doc.table.CellIterator;
import com.tf.show.doc.table.LineSegment;
import com.tf.show.doc.table.LineSegmentIterator;
import com.tf.show.doc.table.TableShape;
import com.tf.thinkdroid.drawing.view.GroupShapeRenderer;
import com.tf.thinkdroid.drawing.view.PaintFactory;
import com.tf.thinkdroid.drawing.view.ShapeRendererFactory;

public class ShowTableRenderer extends GroupShapeRenderer<TableShape> {
	
	public ShowTableRenderer(TableShape model, ShapeRendererFactory shapeRendererFactory) {
		super(model, shapeRendererFactory);
	}
	
	/**
	 * Scales the canvas so that grid units fill width by height pixels, then draws the stroked
	 * borders with a line width adjusted for that scale.
	 */
	private void drawBorders(Canvas canvas, int width, int height, float scaleFactor) {
		TableShape table = getModel();
		Rectangle gridBounds = table.getGridBounds();
		float xScale = width / (float) gridBounds.width;
		float yScale = height / (float) gridBounds.height;
		// Dividing by the mean of the two scales cancels the canvas scaling on average. For
		// example, a 100x100 grid drawn at 200x300 gives scales of 2 and 3, so a scaleFactor of 1
		// is passed on as 2/5 = 0.4.
		float innerLineWidth = 2 * scaleFactor / (xScale + yScale);
		// restoreToCount undoes the scale, so the children drawn afterwards see the unscaled
		// canvas.
		int save = canvas.save();
		canvas.scale(xScale, yScale);
		drawRectangularBorders(canvas, table, innerLineWidth);
		drawDiagonalBorders(canvas, table, innerLineWidth);
		canvas.restoreToCount(save);
	}
	
	/**
	 * Only the down diagonal, from the cell's top-left grid corner to its bottom-right corner, is
	 * drawn. A null or unstroked format draws nothing.
	 */
	private void drawDiagonalBorder(Canvas canvas, TableShape table, Cell cell, float scaleFactor) {
		Rectangle gridBounds = cell.getGridBounds(table);
		LineFormat format = cell.getDiagonalDownBorder(table);
		if (format != null && format.isStroked()) {
			float x1 = gridBounds.x;
			float y1 = gridBounds.y;
			float x2 = gridBounds.x + gridBounds.width;
			float y2 = gridBounds.y + gridBounds.height;
			drawLine(canvas, x1, y1, x2, y2,  table, format, scaleFactor);
		}
	}
	
	private void drawDiagonalBorders(Canvas canvas, TableShape model, float scaleFactor) {
		CellIterator cellIterator = new CellIterator(model);
		while (cellIterator.hasNextCell()) {
			drawDiagonalBorder(canvas, model, cellIterator.nextCell(), scaleFactor);
		}
	}
	
	private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, TableShape table, LineFormat lineFormat, float scaleFactor) {
		Paint paint = PaintFactory.createLinePaint(table, lineFormat, scaleFactor);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	/**
	 * Despite the horLines name, this handles both directions. Each segment carries its own
	 * format, and segments without a stroke are skipped.
	 */
	private void drawRectangularBorder(Canvas canvas, TableShape table, LineSegment[] horLines, float scaleFactor) {
		for (LineSegment lineSegment: horLines) {
			LineFormat format = lineSegment.getLineFormat();
			if (format != null && format.isStroked()) {
				Line2D line = lineSegment.getLine();
				float x1 = (float) line.getX1();
				float y1 = (float) line.getY1();
				float x2 = (float) line.getX2();
				float y2 = (float) line.getY2();
				drawLine(canvas, x1, y1, x2, y2, table, format, scaleFactor);
			}
		}
	}
	
	/**
	 * All horizontal segments are drawn before any vertical ones, using a single iterator.
	 */
	private void drawRectangularBorders(Canvas canvas, TableShape model, float scaleFactor) {
		LineSegmentIterator lineSegmentIterator = new LineSegmentIterator(model);
		while (lineSegmentIterator.hasNextHorLine()) {
			drawRectangularBorder(canvas, model, lineSegmentIterator.nextHorLine(), scaleFactor);
		}
		while (lineSegmentIterator.hasNextVerLine()) {
			drawRectangularBorder(canvas, model, lineSegmentIterator.nextVerLine(), scaleFactor);
		}
	}

	@Override
	protected void drawChildren(Canvas canvas, int width, int height, float scaleFactor) {
		// Children are painted after the borders, so they land on top of them.
		drawBorders(canvas, width, height, scaleFactor);
		super.drawChildren(canvas, width, height, scaleFactor);
	};

}
