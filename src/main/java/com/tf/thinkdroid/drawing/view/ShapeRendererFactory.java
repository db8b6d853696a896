package com.tf.thinkdroid.drawing.view;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;

/**
 * The factory of renderers for shapes.
 * 
 */
public class ShapeRendererFactory {

	/**
	 * Created on first use and then reused by every later call.
	 */
	private static ShapeRendererFactory SHARED;

	/**
	 * Creates a shape renderer by the given shape
	 * @param shape
	 * @return the renderer
	 */
	public static IShapeRenderer<?> create(IShape shape) {
		return getSharedInstance().createShapeRenderer(shape);
	}

	/**
	 * @return the shared instance of the factory
	 */
	public static ShapeRendererFactory getSharedInstance() {
		if (SHARED == null) {
			SHARED = new ShapeRendererFactory();
		}
		return SHARED;
	}

	/**
	 * Creates a renderer to draw the given model. if <code>model</code> is <code>null</code>, returns <code>null</code>. 
	 * <code>GroupShape</code> get a <code>GroupShapeRenderer</code> and other shapes get <code>ShapeRenderer</code>. 
	 * You may override this method and return your custom {@link com.tf.thinkdroid.drawing.view.IShapeRenderer}.
	 * 
	 * @param model
	 *            the shape to render, if it's <code>null</code>, return <code>null</code> too.
	 * @return the renderer of the given shape.
	 */
	public IShapeRenderer<?> createShapeRenderer(IShape model) {
		// Groups are tested before the default case. A group renderer is given this factory
		// instance.
		return model == null ? null : model instanceof GroupShape ? new GroupShapeRenderer<>((GroupShape) model, this) : new ShapeRenderer(model);
	}

}
