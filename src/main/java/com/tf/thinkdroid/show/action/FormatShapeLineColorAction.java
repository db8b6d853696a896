/*
 * Applies a chosen color to the outline of each target shape that can have a stroke; an opacity of
 * zero removes the stroke instead.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

public class FormatShapeLineColorAction extends FormatShapeColorAction {

	public FormatShapeLineColorAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected boolean commit(List<IShape> target, MSOColor color, float opacity) {
		final LineFormat lf = new LineFormat(false);
		lf.setDefaultValuePreserved(true);
		if (opacity > 0F) {
			lf.setStroked(true);
			lf.setType(0);
			lf.setColor(color);
			lf.setOpacity(opacity);
		} else {
			lf.setStroked(false);
		}

		boolean committed = false;
		for (IShape shape : target) {
			if (ShapeTypeUtils.canHaveStroke(shape)) {
				// Shapes that already define a line format share this single LineFormat object;
				// the rest each receive their own copy.
				if (shape.isDefined(IShape.LINE_FORMAT)) {
					shape.setLineFormat(lf);
				} else {
					shape.setLineFormat((LineFormat) lf.copyFormat());
				}
				committed = true;
			}
		}
		return committed;
	}

	@Override
	protected int getSchemeIndexForAutomaticColor() {
		// Scheme index that the automatic color maps to for lines.
		return 1;
	}

}
