package com.tf.awt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Rectangle2D;

public class BasicStrokeTest {

	private static void assertRect(double x, double y, double w, double h, Rectangle2D r) {
		assertEquals("x", x, r.getX(), 1e-9);
		assertEquals("y", y, r.getY(), 1e-9);
		assertEquals("width", w, r.getWidth(), 1e-9);
		assertEquals("height", h, r.getHeight(), 1e-9);
	}

	@Test
	public void strokedOutlineWidensByHalfTheWidthWithSquareEndsAndMitredCorners() {
		BasicStroke stroke = new BasicStroke(20f);

		GeneralPath line = new GeneralPath();
		line.moveTo(0, 0);
		line.lineTo(100, 0);
		assertRect(-10, -10, 120, 20, stroke.createStrokedShape(line).getBounds2D());

		GeneralPath box = new GeneralPath(new Rectangle(0, 0, 100, 50));
		assertRect(-10, -10, 120, 70, stroke.createStrokedShape(box).getBounds2D());

		// a closed triangle: the mitre at the sharp corner reaches beyond the corner's offset lines
		GeneralPath triangle = new GeneralPath();
		triangle.moveTo(0, 0);
		triangle.lineTo(100, 0);
		triangle.lineTo(0, 100);
		triangle.closePath();
		Rectangle2D r = stroke.createStrokedShape(triangle).getBounds2D();
		double miter = 10 / Math.tan(Math.PI / 8);
		assertRect(-10, -10, 110 + miter, 110 + miter, r);
	}
}
