/*
 * Turns a picked color into an MSOColor plus an opacity and passes both to the subclass commit.
 * The selection is used as data unchanged, as either the SELECTED_AUTOMATIC marker or an Integer
 * ARGB value.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

public abstract class FormatShapeColorAction extends FormatShapeAction<Object, Object> {

	protected FormatShapeColorAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected Object selectionToData(Object selection) {
		return selection;
	}

	@Override
	protected boolean commit(List<IShape> target, Object data) {
		final boolean committed;
		if (target != null && !target.isEmpty() && data != null) {
			final MSOColor color;
			final float opacity;
			// The automatic marker is compared by identity and becomes a color of type 8 whose
			// value is the subclass's scheme index, fully opaque.
			if (TFAction.SELECTED_AUTOMATIC == data) {
				final int colorIndex = getSchemeIndexForAutomaticColor();
				final int ColorMeta = 8;
				final int magicNumber = 0;
				color = new MSOColor(magicNumber);
				color.setType(ColorMeta);
				color.setValue(colorIndex);
				opacity = 1;
			} else {
				final Integer argb = (Integer) data;
				// Swaps the red and blue bytes and drops alpha: 0x80112233 gives rgb 0x332211 and
				// an opacity of 128 / 255, about 0.5.
				final int rgb = (argb & 0xFF0000) >>> 16 | (argb & 0x00FF00) | (argb & 0x0000FF) << 16;
				color = new MSOColor(rgb);
				opacity = (argb >>> 24) / 255F;
			}
			committed = commit(target, color, opacity);
		} else {
			committed = false;
		}
		return committed;
	}

	protected abstract boolean commit(List<IShape> target, MSOColor color, float opacity);

	protected abstract int getSchemeIndexForAutomaticColor();

}
