/*
 * Supplies format actions with their targets: the active shape, or for a group every leaf shape
 * found by walking its children recursively; with no active shape the target list is null.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class FormatShapeAction<Data, Selection> extends FormatAction<IShape, Data, Selection> {

	protected FormatShapeAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	private static void getShapes(List<IShape> shapes, IShape shape, boolean allowGroup) {
		if (shape != null) {
			if (shapes == null) {
				shapes = new ArrayList<IShape>(1);
			}
			// Groups contribute only their leaf shapes, in child order, so groups nested inside
			// groups are flattened too.
			if (shape instanceof GroupShape) {
				final ShapeRange children = ((GroupShape) shape).getChildren();
				final int n = children.size();
				for (int i = 0; i < n; i++) {
					getShapes(shapes, children.get(i), allowGroup);
				}
			} else {
				shapes.add(shape);
			}
		}
	}

	@Override
	protected List<IShape> getTargets() {
		final ShowActivity activity = getActivity();
		final IShape activeShape = activity.getActiveShape();

		List<IShape> targets;
		if (activeShape != null) {
			// Capacity 1 fits the single-shape case; the list grows when a group is expanded.
			targets = new ArrayList<IShape>(/* initialCapacity */1);
			getShapes(targets, activeShape, true);
		} else {
			targets = null;
		}
		return targets;
	}

}
