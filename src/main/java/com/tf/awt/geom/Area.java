package com.tf.awt.geom;

import java.util.ArrayList;
import java.util.List;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;

/**
 * The union of the interiors of shapes (the part of java.awt.geom.Area that is used: building from a shape, adding
 * another, its bounds and outline). The parts are kept as they are given: the bounds hold them all, and the outline
 * is that of every part in turn.
 */
public class Area implements Shape {

	private List<GeneralPath> parts = new ArrayList<GeneralPath>();

	public Area(Shape s) {
		parts.add(new GeneralPath(s));
	}

	public void add(Area rhs) {
		parts.addAll(rhs.parts);
	}

	@Override
	public Rectangle2D getBounds2D() {
		Rectangle2D bounds = null;
		for (GeneralPath part : parts) {
			if (bounds == null) {
				bounds = part.getBounds2D();
			} else {
				bounds.add(part.getBounds2D());
			}
		}
		return bounds != null ? bounds : new Rectangle2D.Double();
	}

	@Override
	public Rectangle getBounds() {
		return getBounds2D().getBounds();
	}

	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		GeneralPath all = new GeneralPath();
		for (GeneralPath part : parts) {
			all.append(part, false);
		}
		return all.getPathIterator(at);
	}
}
