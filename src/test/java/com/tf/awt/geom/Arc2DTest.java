package com.tf.awt.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class Arc2DTest {

	private static void assertPoint(double x, double y, Point2D p) {
		assertEquals("x", x, p.getX(), 1e-9);
		assertEquals("y", y, p.getY(), 1e-9);
	}

	@Test
	public void anglesAreCounterclockwiseAndRelativeToTheFrame() {
		Arc2D arc = new Arc2D.Double(0, 0, 100, 50, 0, 90, Arc2D.OPEN);
		assertPoint(100, 25, arc.getStartPoint());
		assertPoint(50, 0, arc.getEndPoint());

		// 45 degrees lies toward the upper right corner of a non-square frame
		Arc2D diagonal = new Arc2D.Double(new Rectangle2D.Double(0, 0, 200, 100), 45, -90, Arc2D.OPEN);
		double r = Math.sqrt(0.5);
		assertPoint(100 + 100 * r, 50 - 50 * r, diagonal.getStartPoint());
		assertPoint(100 + 100 * r, 50 + 50 * r, diagonal.getEndPoint());
	}

	@Test
	public void setAnglesRunsCounterclockwiseFromTheFirstPointToTheSecond() {
		Arc2D arc = new Arc2D.Double();
		arc.setFrame(0, 0, 200, 100);
		arc.setAngles(new Point2D.Double(200, 50), new Point2D.Double(100, 0));
		assertEquals(0, arc.getAngleStart(), 1e-9);
		assertEquals(90, arc.getAngleExtent(), 1e-9);

		arc.setAngles(new Point2D.Double(100, 0), new Point2D.Double(200, 50));
		assertEquals(90, arc.getAngleStart(), 1e-9);
		assertEquals(270, arc.getAngleExtent(), 1e-9);

		arc.setAngles(new Point2D.Double(150, 50), new Point2D.Double(190, 50));
		assertEquals("the same direction gives a full turn", 360, arc.getAngleExtent(), 1e-9);
	}

	@Test
	public void containsAngleCoversTheSweepInEitherDirection() {
		Arc2D cw = new Arc2D.Double(0, 0, 10, 10, 45, -90, Arc2D.PIE);
		assertTrue(cw.containsAngle(45));
		assertTrue(cw.containsAngle(0));
		assertTrue(cw.containsAngle(350));
		assertFalse("the end is left out", cw.containsAngle(-45));
		assertFalse(cw.containsAngle(90));

		Arc2D ccw = new Arc2D.Double(0, 0, 10, 10, 300, 120, Arc2D.PIE);
		assertTrue(ccw.containsAngle(0));
		assertTrue(ccw.containsAngle(-30));
		assertTrue(ccw.containsAngle(410));
		assertFalse(ccw.containsAngle(90));
		assertTrue(new Arc2D.Double(0, 0, 10, 10, 10, -360, Arc2D.OPEN).containsAngle(123));
	}

	@Test
	public void boundsHoldTheCurveAndAPiesCentre() {
		Arc2D pie = new Arc2D.Double(0, 0, 100, 100, 0, 90, Arc2D.PIE);
		assertEquals(new Rectangle2D.Double(50, 0, 50, 50), pie.getBounds2D());
		Arc2D open = new Arc2D.Double(0, 0, 100, 100, 0, 90, Arc2D.OPEN);
		Rectangle2D b = open.getBounds2D();
		assertEquals(50, b.getX(), 1e-9);
		assertEquals(50, b.getHeight(), 1e-9);
		Arc2D over = new Arc2D.Double(0, 0, 100, 100, 45, 90, Arc2D.OPEN);
		assertEquals("the top of the ellipse lies within the sweep", 0, over.getBounds2D().getY(), 1e-9);
	}

	@Test
	public void outlineIsQuarterCurvesClosedByTheArcType() {
		Arc2D pie = new Arc2D.Double(0, 0, 100, 100, 0, 180, Arc2D.PIE);
		assertEquals(List.of("M:100.0,50.0", "C:100.0,22.386,77.614,0.0,50.0,0.0",
				"C:22.386,0.0,0.0,22.386,0.0,50.0", "L:50.0,50.0", "Z"), GeneralPathTest.segments(pie));

		Arc2D chord = new Arc2D.Double(0, 0, 100, 100, 0, -45, Arc2D.CHORD);
		List<String> segs = GeneralPathTest.segments(chord);
		assertEquals(3, segs.size());
		assertEquals("Z", segs.get(2));
		assertTrue(segs.get(1), segs.get(1).endsWith(",85.355,85.355"));

		// an arc appended with connect continues the open path
		GeneralPath path = new GeneralPath();
		path.moveTo(0, 50);
		path.lineTo(100, 50);
		path.append(new Arc2D.Float(0f, 0f, 100f, 100f, 0f, 90f, Arc2D.OPEN), true);
		assertEquals(List.of("M:0.0,50.0", "L:100.0,50.0", "C:100.0,22.386,77.614,0.0,50.0,0.0"),
				GeneralPathTest.segments(path));
	}
}
