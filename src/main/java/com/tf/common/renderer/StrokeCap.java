package com.tf.common.renderer;

/**
 * How the ends of a stroked line are drawn.
 */
public enum StrokeCap {
	BUTT, ROUND, SQUARE
}
