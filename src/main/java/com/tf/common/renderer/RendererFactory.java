package com.tf.common.renderer;

/**
 * Factory for renderer and its attribute.
 *
 */
public interface RendererFactory {

	public abstract float getDensity();

	/**
	 * The holder is typed as Object, so the expected type is left to the implementation.
	 */
	public abstract Renderer newRenderer(Object holder);

	public abstract Attr newAttr();

	public abstract void setAntialiasing(boolean usesAntialias);
}
