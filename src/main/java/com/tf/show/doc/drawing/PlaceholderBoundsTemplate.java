package com.tf.show.doc.drawing;

import com.tf.awt.Dimension;
import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.RectangularBounds;
import com.tf.show.doc.Slide;

/**
 * The places of the placeholders of the preset slide layouts, in logical units (twips) on a
 * 10 by 7.5 inch slide, with the placeholder size (see PlaceholderConstants) each one has.
 */
public enum PlaceholderBoundsTemplate {

	NONE(0, 0, 0, 0, PlaceholderConstants.PS_FULL),
	TITLE(720, 432, 12960, 1800, PlaceholderConstants.PS_FULL),
	BODY(720, 2520, 12960, 7128, PlaceholderConstants.PS_FULL),
	CENTEREDTITLE(1080, 3355, 12240, 2318, PlaceholderConstants.PS_FULL),
	SUBTITLE(2160, 6120, 10080, 2765, PlaceholderConstants.PS_FULL),
	FOOTER_DATE(720, 10008, 3360, 576, PlaceholderConstants.PS_QUARTER),
	FOOTER_FOOTER(4920, 10008, 4560, 576, PlaceholderConstants.PS_QUARTER),
	FOOTER_NUMBER(10320, 10008, 3360, 576, PlaceholderConstants.PS_QUARTER),
	HBODY_LEFT(720, 2520, 6360, 7128, PlaceholderConstants.PS_HALF),
	HBODY_RIGHT(7320, 2520, 6360, 7128, PlaceholderConstants.PS_HALF),
	HBODY_TOP(720, 2520, 12960, 3492, PlaceholderConstants.PS_HALF),
	HBODY_BOTTOM(720, 6156, 12960, 3492, PlaceholderConstants.PS_HALF),
	QBODY_TOPLEFT(720, 2520, 6360, 3492, PlaceholderConstants.PS_QUARTER),
	QBODY_TOPRIGHT(7320, 2520, 6360, 3492, PlaceholderConstants.PS_QUARTER),
	QBODY_BOTTOMLEFT(720, 6156, 6360, 3492, PlaceholderConstants.PS_QUARTER),
	QBODY_BOTTOMRIGHT(7320, 6156, 6360, 3492, PlaceholderConstants.PS_QUARTER),
	BIGOBJECT(720, 432, 12960, 9216, PlaceholderConstants.PS_FULL),
	V_TITLE(10440, 432, 3240, 9216, PlaceholderConstants.PS_FULL),
	V_BODY(720, 432, 9540, 9216, PlaceholderConstants.PS_FULL),
	V_HBODY_TOP(720, 432, 9540, 4536, PlaceholderConstants.PS_HALF),
	V_HBODY_BOTTOM(720, 5112, 9540, 4536, PlaceholderConstants.PS_HALF);

	/** the slide size the bounds are given for */
	private static final int BASE_WIDTH = 14400;
	private static final int BASE_HEIGHT = 10800;

	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int sizeType;

	private PlaceholderBoundsTemplate(int x, int y, int width, int height, int sizeType) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.sizeType = sizeType;
	}

	/**
	 * Returns the placeholder size: full, half or quarter.
	 */
	public int getSizeType() {
		return sizeType;
	}

	/**
	 * Returns the bounds on the 10 by 7.5 inch slide.
	 */
	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	/**
	 * Returns new shape bounds at the place of this template.
	 */
	public IClientBounds createPlaceholderBounds() {
		return new RectangularBounds(getBounds());
	}

	/**
	 * Returns the bounds scaled to the size of the slide.
	 */
	public Rectangle mapBounds(Slide slide) {
		Dimension size = slide != null ? slide.getSize() : null;
		if (size == null || (size.width == BASE_WIDTH && size.height == BASE_HEIGHT))
			return getBounds();
		double sx = (double) size.width / BASE_WIDTH;
		double sy = (double) size.height / BASE_HEIGHT;
		return new Rectangle((int) Math.round(x * sx), (int) Math.round(y * sy),
				(int) Math.round(width * sx), (int) Math.round(height * sy));
	}
}
