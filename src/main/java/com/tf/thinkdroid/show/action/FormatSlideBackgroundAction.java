/*
 * Takes the toolbar's colour pick, passed through unchanged by selectionToData, and applies it to
 * the active slide, the only target getTargets returns. A colour is written as a solid fill of the
 * slide's own background shape, which is created when the slide has none.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the background of the active slide with the colour picked on the toolbar. The automatic
 * colour goes back to the master's background.
 */
public class FormatSlideBackgroundAction extends FormatAction<Slide, Object, Object> {

	public FormatSlideBackgroundAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
	}

	@Override
	protected List<Slide> getTargets() {
		final Slide slide = getActivity().getActiveSlide();
		if (slide == null)
			return null;
		final List<Slide> targets = new ArrayList<Slide>(1);
		targets.add(slide);
		return targets;
	}

	@Override
	protected Object selectionToData(Object selection) {
		return selection;
	}

	@Override
	protected boolean commit(List<Slide> slides, Object data) {
		if (slides == null || slides.isEmpty() || data == null)
			return false;
		for (Slide slide : slides) {
			// Compared by reference before the cast; any other data must be an Integer or the cast
			// throws.
			if (TFAction.SELECTED_AUTOMATIC == data) {
				slide.setUseMasterBackground(true);
				continue;
			}
			// ARGB to the model's BGR order; alpha becomes the opacity.
			final int argb = (Integer) data;
			// Example: 0x80FF8000 gives rgb 0x0080FF and opacity 128/255, about 0.5.
			final int rgb = (argb & 0xFF0000) >>> 16 | (argb & 0x00FF00) | (argb & 0x0000FF) << 16;
			final FillFormat ff = new FillFormat();
			ff.setFilled(true);
			ff.setType(0);
			ff.setColor(new MSOColor(rgb));
			ff.setOpacity((argb >>> 24) / 255F);

			IShape background = slide.getOwnBackground();
			if (background == null) {
				background = new DefaultShape();
				background.setContainer(slide);
				slide.setBackground(background);
			}
			background.setFillFormat(ff);
			// Cleared only after the fill is set, so the background just filled is the one in use.
			slide.setUseMasterBackground(false);
		}
		return true;
	}
}
