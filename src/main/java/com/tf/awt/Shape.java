package com.tf.awt;

import com.tf.awt.geom.AffineTransform;
import com.tf.awt.geom.PathIterator;
import com.tf.awt.geom.Rectangle2D;

/**
 * A geometric shape (the contract of java.awt.Shape, as far as it is used: its bounds and its outline).
 */
public interface Shape {

	Rectangle getBounds();

	Rectangle2D getBounds2D();

	/**
	 * @param at a transform applied to the returned coordinates, or null
	 */
	PathIterator getPathIterator(AffineTransform at);
}
