package com.tf.drawing.vml;

/**
 * A source of path segments.
 */
public interface PathParser {

	PathSegment[] getAllSegment();
}
