package com.tf.drawing.vml.model;

/**
 * o:lock: the aspect ratio lock of a shape.
 */
public class Lock implements ShapeElement {

	private boolean aspectRatio;

	public Lock(boolean aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public String toVml() {
		return aspectRatio ? "<o:lock v:ext=\"edit\" aspectratio=\"t\"/>" : null;
	}

	@Override
	public String toString() {
		return "[Lock:aspectratio=" + aspectRatio + "]";
	}
}
