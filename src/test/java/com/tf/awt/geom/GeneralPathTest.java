package com.tf.awt.geom;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;

public class GeneralPathTest {

	/** the segments of the outline as "type:x,y,..." strings */
	static List<String> segments(Shape shape) {
		List<String> result = new ArrayList<String>();
		PathIterator it = shape.getPathIterator(null);
		float[] c = new float[6];
		int[] points = { 1, 1, 2, 3, 0 };
		for (; !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			StringBuilder sb = new StringBuilder("MLQCZ".substring(type, type + 1));
			for (int i = 0; i < points[type] * 2; i++) {
				sb.append(i == 0 ? ":" : ",").append(Math.round(c[i] * 1000) / 1000.0);
			}
			result.add(sb.toString());
		}
		return result;
	}

	@Test
	public void pathIteratesItsSegmentsThroughATransform() {
		GeneralPath path = new GeneralPath();
		path.moveTo(1, 1);
		path.moveTo(0, 0);
		path.lineTo(10, 0);
		path.quadTo(10, 5, 5, 5);
		path.curveTo(4, 5, 3, 6, 2, 7);
		path.closePath();
		path.closePath();

		AffineTransform at = AffineTransform.getScaleInstance(2, 3);
		at.translate(1, 1);
		path.transform(at);

		assertEquals(List.of("M:2.0,3.0", "L:22.0,3.0", "Q:22.0,18.0,12.0,18.0", "C:10.0,18.0,8.0,21.0,6.0,24.0", "Z"),
				segments(path));
		assertEquals(new Rectangle2D.Double(2, 3, 20, 21), path.getBounds2D());
		assertEquals(new Point2D.Float(2, 3), path.getCurrentPoint());
	}

	@Test
	public void quarterTurnAboutTheCentreIsExact() {
		Rectangle shapeBounds = new Rectangle(0, 0, 20, 10);
		AffineTransform rotate = AffineTransform.getRotateInstance(Math.PI / 2, shapeBounds.getCenterX(),
				shapeBounds.getCenterY());
		assertEquals(new Rectangle(5, -5, 10, 20), rotate.createTransformedShape(shapeBounds).getBounds());
		assertEquals(List.of("M:15.0,-5.0", "L:15.0,15.0", "L:5.0,15.0", "L:5.0,-5.0", "L:15.0,-5.0", "Z"),
				segments(rotate.createTransformedShape(shapeBounds)));
	}

	@Test
	public void concatenatedTransformIsAppliedFirst() {
		// a flip about x = 50: translate to the centre, mirror, translate back
		AffineTransform flip = AffineTransform.getTranslateInstance(50, 0);
		flip.scale(-1, 1);
		flip.translate(-50, 0);
		AffineTransform shift = AffineTransform.getTranslateInstance(0, 100);
		shift.concatenate(flip);

		GeneralPath path = new GeneralPath();
		path.moveTo(10, 1);
		path.transform(shift);
		assertEquals(List.of("M:90.0,101.0"), segments(path));

		// the matrix order of the six-value constructor is m00, m10, m01, m11, m02, m12
		GeneralPath p2 = new GeneralPath();
		p2.moveTo(1, 2);
		p2.transform(new AffineTransform(1, 2, 3, 4, 5, 6));
		assertEquals(List.of("M:12.0,16.0"), segments(p2));
	}

	@Test
	public void appendWithConnectTurnsTheMoveIntoALineUnlessItGoesNowhere() {
		GeneralPath path = new GeneralPath();
		path.moveTo(0, 0);
		path.lineTo(10, 0);
		path.append(new Line2D.Double(10, 0, 10, 10), true);
		path.append(new Line2D.Double(20, 20, 30, 30), true);
		path.append(new Line2D.Double(0, 5, 5, 5), false);
		assertEquals(List.of("M:0.0,0.0", "L:10.0,0.0", "L:10.0,10.0", "L:20.0,20.0", "L:30.0,30.0", "M:0.0,5.0",
				"L:5.0,5.0"), segments(path));

		path.closePath();
		assertEquals(new Point2D.Float(0, 5), path.getCurrentPoint());
		path.append(new Line2D.Double(7, 7, 8, 8), true);
		assertEquals("M:7.0,7.0", segments(path).get(8));

		GeneralPath copy = new GeneralPath(path);
		path.reset();
		assertEquals(0, segments(path).size());
		assertEquals(10, segments(copy).size());
	}

	@Test
	public void areaBoundsHoldEveryPart() {
		Area area = new Area(new Rectangle(0, 0, 10, 10));
		area.add(new Area(new Line2D.Double(20, 5, 30, -5)));
		assertEquals(new Rectangle2D.Double(0, -5, 30, 15), area.getBounds2D());
		assertEquals(8, segments(area).size());
	}

	@Test
	public void ellipseAndRoundRectangleOutlinesFollowTheirFrames() {
		Shape ellipse = new Ellipse2D.Double(0, 0, 20, 10);
		List<String> segs = segments(ellipse);
		assertEquals(List.of("M:20.0,5.0", "C:20.0,2.239,15.523,0.0,10.0,0.0", "C:4.477,0.0,0.0,2.239,0.0,5.0",
				"C:0.0,7.761,4.477,10.0,10.0,10.0", "C:15.523,10.0,20.0,7.761,20.0,5.0", "Z"), segs);

		Shape round = new RoundRectangle2D.Double(0, 0, 100, 50, 20, 10);
		assertEquals(List.of("M:10.0,0.0", "L:90.0,0.0", "C:95.523,0.0,100.0,2.239,100.0,5.0", "L:100.0,45.0",
				"C:100.0,47.761,95.523,50.0,90.0,50.0", "L:10.0,50.0", "C:4.477,50.0,0.0,47.761,0.0,45.0",
				"L:0.0,5.0", "C:0.0,2.239,4.477,0.0,10.0,0.0", "Z"), segments(round));
		assertEquals(new Rectangle(0, 0, 100, 50), round.getBounds());
	}
}
