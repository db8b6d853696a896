package com.tf.drawing.vml;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.GeneralPath;
import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;

/**
 * One command of a shape path with its arguments. The type indexes {@link #TYPE_SEGMENT}, the
 * VML command names; the vertex behaviour indexes {@link #TYPE_PREFIX} (-1 for none).
 */
public interface PathSegment {

	/** VML path commands by segment type */
	String[] TYPE_SEGMENT = { "m", "l", "c", "x", "e", "t", "r", "v", "nf", "ns", "ae", "al",
			"at", "ar", "wa", "wr", "qx", "qy", "qb" };

	/** VML vertex behaviour prefixes ("h" and a letter) by index */
	String[] TYPE_PREFIX = { "ha", "hb", "hc", "hd", "he", "hf", "hg", "hh", "hi" };

	int getType();

	void setType(int type);

	Argument[] getParams();

	void setParams(Argument[] params);

	int getVertexBehavior();

	void setVertexBehavior(int behavior);

	/** appends the segment to path, its arguments evaluated for shape within pathSize */
	void drawOn(GeneralPath path, AutoShape shape, Rectangle pathSize);
}
