package com.tf.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.tf.awt.geom.Rectangle2D;

public class RectangleTest {

	@Test
	public void intersectsOnlyWhenInteriorsOverlap() {
		Rectangle r = new Rectangle(0, 0, 10, 10);
		assertTrue(r.intersects(new Rectangle(5, 5, 10, 10)));
		assertFalse("touching edges", r.intersects(new Rectangle(10, 0, 5, 5)));
		assertFalse("empty rectangle", r.intersects(new Rectangle(2, 2, 0, 5)));
		assertTrue(r.intersects(9.5, 9.5, 1, 1));
		assertFalse(r.intersects(10, 10, 1, 1));
		assertFalse(new Rectangle2D.Double().intersects(0, 0, 1, 1));
	}

	@Test
	public void addMakesTheUnionAndSkipsRectanglesThatDoNotExist() {
		Rectangle r = new Rectangle(0, 0, 10, 10);
		r.add(new Rectangle(20, 5, 5, 10));
		assertEquals(new Rectangle(0, 0, 25, 15), r);
		r.add(new Rectangle(-100, -100, -1, -1));
		assertEquals(new Rectangle(0, 0, 25, 15), r);

		Rectangle none = new Rectangle(0, 0, -1, -1);
		none.add(new Rectangle(3, 4, 5, 6));
		assertEquals(new Rectangle(3, 4, 5, 6), none);

		Rectangle2D d = new Rectangle2D.Double(0, 0, 10, 10);
		d.add(new Rectangle2D.Double(-5, 2, 1, 20));
		assertEquals(new Rectangle2D.Double(-5, 0, 15, 22), d);
	}

	@Test
	public void containsNeedsTheWholeRectangleInsideAndNeverHoldsInAnEmptyOne() {
		Rectangle2D net = new Rectangle2D.Double();
		Rectangle2D r = new Rectangle2D.Double(1, 1, 5, 5);
		assertFalse(net.contains(r));
		net.setFrame(r);
		assertTrue("edges may touch", net.contains(r));
		assertTrue(net.contains(new Rectangle2D.Double(2, 2, 1, 1)));
		assertFalse(net.contains(new Rectangle2D.Double(2, 2, 5, 1)));
		assertFalse(net.contains(new Rectangle2D.Double(2, 2, 0, 1)));
	}

	@Test
	public void integerBoundsHoldTheDoubleRectangle() {
		Rectangle r = new Rectangle();
		r.setRect(0.5, 1.2, 2.0, 3.0);
		assertEquals(new Rectangle(0, 1, 3, 4), r);
		assertEquals(new Rectangle(-1, 0, 2, 2), new Rectangle2D.Double(-0.5, 0.5, 1, 1).getBounds());
		assertEquals(new Rectangle(), new Rectangle2D.Double(3, 3, -1, 1).getBounds());
		assertTrue(new Rectangle(1, 2, 3, 4).equals(new Rectangle2D.Double(1, 2, 3, 4)));
		assertEquals(new Rectangle(1, 2, 3, 4).hashCode(), new Rectangle2D.Double(1, 2, 3, 4).hashCode());
	}
}
