package com.tf.common.renderer;

/**
 * How the corners of a stroked path are drawn.
 */
public enum StrokeJoin {
	MITER, ROUND, BEVEL
}
