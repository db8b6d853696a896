/*
 * Applies a chosen color as a solid fill to each target shape that can take a fill; an opacity of
 * zero turns the fill off instead.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

public class FormatShapeFillColorAction extends FormatShapeColorAction {

	public FormatShapeFillColorAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected boolean commit(List<IShape> target, MSOColor color, float opacity) {
		final FillFormat ff = new FillFormat(false);
		ff.setDefaultValuePreserved(true);
		if (opacity > 0F) {
			ff.setFilled(true);
			ff.setType(0);
			ff.setColor(color);
			ff.setOpacity(opacity);
		} else {
			ff.setFilled(false);
		}

		boolean committed = false;
		for (IShape shape : target) {
			if (ShapeTypeUtils.canHaveFill(shape)) {
				// Shapes that already define a fill format all share this one FillFormat object;
				// the other shapes each get their own copy.
				if (shape.isDefined(IShape.FILL_FORMAT)) {
					shape.setFillFormat(ff);
				} else {
					shape.setFillFormat((FillFormat) ff.copyFormat());
				}
				committed = true;
			}
		}
		return committed;
	}

	@Override
	protected int getSchemeIndexForAutomaticColor() {
		// Scheme index used when the automatic color is chosen for fills.
		return 4;
	}

}
