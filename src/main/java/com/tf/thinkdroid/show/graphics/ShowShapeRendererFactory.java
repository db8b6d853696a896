/*
 * Chooses a renderer for each slide shape: none for null, a border-drawing ShowTableRenderer for
 * tables, a GroupShapeRenderer for other groups, and a ShowShapeRenderer otherwise. One shared
 * instance backs the package-level createShowShapeRenderer, and group renderers are given this
 * factory for their children.
 */
package com.tf.thinkdroid.show.graphics;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.show.doc.table.TableShape;
import com.tf.thinkdroid.drawing.view.GroupShapeRenderer;
import com.tf.thinkdroid.drawing.view.IShapeRenderer;
import com.tf.thinkdroid.drawing.view.ShapeRendererFactory;

public class ShowShapeRendererFactory extends ShapeRendererFactory {
	
	private static final ShowShapeRendererFactory SHARED = new ShowShapeRendererFactory();
	
	private ShowShapeRendererFactory() {
		// no-op
	}
	
	static IShapeRenderer<?> createShowShapeRenderer(IShape model, boolean drawGuides) {
		return SHARED.createShapeRenderer(model, drawGuides);
	}
	
	/**
	 * The one-argument form always turns guides off.
	 */
	public IShapeRenderer<?> createShapeRenderer(IShape model) {
		return createShapeRenderer(model, false);
	}
	
	public IShapeRenderer<?> createShapeRenderer(IShape model, boolean drawGuides) {
		IShapeRenderer<?> renderer;
		if (model == null) {
			renderer = null;
		} else if (model instanceof GroupShape) {
			// The table test sits inside the group branch and comes before the generic group
			// renderer, so a table reaches ShowTableRenderer.
			if (model instanceof TableShape) {
				renderer = new ShowTableRenderer((TableShape) model, this);
			} else {
				renderer = new GroupShapeRenderer<GroupShape>((GroupShape) model, this);
			}
		} else {
			renderer = new ShowShapeRenderer(model, drawGuides);
		}
		return renderer;
	}

}
