/*
 * Paints an underline, plus an optional light-gray offset shadow, from an UnderlineInfo given in
 * unzoomed units. paintUnderline scales position and width by the zoom, turns the style code and
 * weight into a pixel thickness, and passes the rectangle to paint, which chooses solid bars, a
 * dashed line or zigzag waves by style. Each painter installs a fresh Attr from the renderer;
 * paint saves the renderer's Attr first and restores it at the end. Style 17 means no underline:
 * thickness is 0 and paint draws nothing.
 */
package com.tf.common.renderer;

import com.tf.awt.Rectangle;

public final class UnderlinePainter {

	/**
	 * shadow type of the underline.
	 */
	public static enum ShadowType {
		shadow, emboss, engrave
	}

	public static final class UnderlineInfo {

		/**
		 * draw start x-pos.
		 */
		public float x = 0;

		/**
		 * draw width.
		 */
		public float width = 0;;

		/**
		 * underline offset
		 */
		public float underlineOffset = 0;

		/**
		 * underline weight
		 */
		public float underlineWeight = 0;

		// 17 means no underline
		public int underlineStyle = 17;

		public int underlineColor = 0xFF000000;

		public ShadowType shadowType = null;
	}

	/**
	 * Thickness is weight times zoom times 0.7, scaled by the style factor, raised to the style
	 * minimum, then rounded; e.g. weight 2, zoom 1.5, style 3: 2.1 * 3 = 6.3, giving 6, while
	 * style 0 at weight 1 and zoom 1 gives 0.7, raised to 1.
	 */
	private static int calcUnderlineWeightInZoomedPixel(int orgUnderlineWeight, int orgUnderlineStyle, float zoom) {
		if (orgUnderlineStyle == 17) {
			return 0;
		}

		int minValue = 1;
		float weight = orgUnderlineWeight * zoom * 0.7f;
		switch (orgUnderlineStyle) {
		case 0:
		case 1:
		case 4:
		case 6:
		case 8:
		case 10:
		case 12:
			minValue = 1;
			break;

		case 2:
		case 14:
		case 15:
			minValue = 3;
			weight *= 3;
			break;

		case 3:
			minValue = 2;
			weight *= 3;
			break;

		case 5:
		case 7:
		case 9:
		case 11:
		case 13:
			minValue = 2;
			weight *= 2;
			break;

		case 16:
			minValue = 5;
			weight *= 3;
			break;

		default:
			// An unknown style only prints a stack trace and is then sized like a thin single
			// line; nothing is thrown to the caller.
			try {
				throw new Exception("unknown underline style : " + orgUnderlineStyle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			minValue = 1;
			break;
		}

		weight = Math.max(minValue, weight);

		return Math.round(weight);
	}

	/**
	 * Dash and gap lengths are multiples of the line thickness, so the pattern scales with weight;
	 * e.g. type 6 at size 2 gives {10, 6}, and unlisted types get equal dash and gap. The given
	 * attr is modified and returned.
	 */
	private static Attr createDottedStroke(Attr attr, int size, int type) {
		float weight = size;
		float weightX11 = 11 * weight;
		float weightX6 = 6 * weight;
		float weightX5dot5 = 5.5f * weight;
		float weightX5 = 5 * weight;
		float weightX4 = 4 * weight;
		float weightX3 = 3 * weight;
		float weightX2dot5 = 2.5f * weight;
		float weightX2 = 2 * weight;
		float weightX1dot5 = 1.5f * weight;
		float weightX0dot75 = 0.75f * weight;

		Stroke stroke = new Stroke();
		attr.setStroke(stroke);

		stroke.setStrokeWidth(weight);
		stroke.setStrokeMiter(0f);
		stroke.setStrokeDashPhase(0f);
		stroke.setStrokeCap(StrokeCap.BUTT);
		stroke.setStrokeJoin(StrokeJoin.BEVEL);

		float[] dashes = null;
		switch (type) {
		case 4:
			dashes = new float[] { weightX1dot5, weightX1dot5 };
			break;

		case 5:
			dashes = new float[] { weightX0dot75, weightX0dot75 };
			break;

		case 6:
			dashes = new float[] { weightX5, weightX3 };
			break;

		case 7:
			dashes = new float[] { weightX2dot5, weightX1dot5 };
			break;

		case 8:
			dashes = new float[] { weightX11, weightX6 };
			break;

		case 9:
			dashes = new float[] { weightX5dot5, weightX3 };
			break;

		case 10:
			dashes = new float[] { weightX6, weightX2, weightX2, weightX2 };
			break;

		case 11:
			dashes = new float[] { weightX3, weight, weight, weight };
			break;

		case 12:
			dashes = new float[] { weightX4, weightX1dot5, weightX1dot5, weightX1dot5, weightX1dot5, weightX1dot5 };
			break;

		case 13:
			dashes = new float[] { weightX2, weightX0dot75, weightX0dot75, weightX0dot75, weightX0dot75, weightX0dot75 };
			break;

		default:
			dashes = new float[] { weight, weight };
			break;
		}

		stroke.setStrokeDash(dashes);

		return attr;
	}

	/**
	 * returns bold stroke weight adjusted by its type.
	 *
	 * @param orgUnderlineStyle
	 * @param orgBounds
	 * @param origWeight
	 * @return
	 */
	private static float getStrokeWeight(int orgUnderlineStyle, Rectangle orgBounds, float origWeight) {
		// Gives the shadow offset: a third of the height for style 2, the passed weight plus 1 for
		// 15, the weight itself for 14 and 16, else the full height.
		float result;
		switch (orgUnderlineStyle) {
		case 2:
			result = orgBounds.height / 3f;
			break;

		case 15:
			result = (origWeight + 1f);
			break;

		case 14:
		case 16:
			result = origWeight;
			break;

		default:
			result = orgBounds.height;
			break;
		}

		return result;
	}

	/**
	 * paint API.
	 *
	 * @param renderer
	 * @param orgBounds
	 * @param orgUnderlineStyle
	 * @param orgUnderlineColor
	 * @param zoom
	 */
	private static void paint(Renderer renderer, Rectangle orgBounds, int orgUnderlineStyle, int orgUnderlineColor, float zoom) {
		Attr orgAttr = renderer.getAttr();

		switch (orgUnderlineStyle) {
		case 0:
		case 1:
		case 3:
			paintSingle(renderer, orgBounds, orgUnderlineColor);
			break;

		case 2:
			// Style 2 paints the top and bottom thirds, leaving the middle third as the gap; e.g.
			// height 9 gives 3-pixel bars at y and y + 6.
			Rectangle bounds = new Rectangle(orgBounds.x, orgBounds.y, orgBounds.width, orgBounds.height / 3);
			paintSingle(renderer, bounds, orgUnderlineColor);
			bounds = new Rectangle(orgBounds.x, orgBounds.y + (orgBounds.height * 2) / 3, orgBounds.width, orgBounds.height / 3);
			paintSingle(renderer, bounds, orgUnderlineColor);
			break;

		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			paintDotted(renderer, orgBounds, orgUnderlineColor, orgUnderlineStyle);
			break;

		case 14:
			paintWave(renderer, orgBounds, orgUnderlineColor, false, zoom);
			break;

		case 15:
			paintWave(renderer, orgBounds, orgUnderlineColor, true, zoom);
			break;

		case 16:
			// Style 16 stacks two waves, each in half the height.
			Rectangle bounds1st = new Rectangle(orgBounds.x, orgBounds.y, orgBounds.width, orgBounds.height / 2);
			paintWave(renderer, bounds1st, orgUnderlineColor, false, zoom);
			Rectangle bounds2nd = new Rectangle(orgBounds.x, orgBounds.y + (orgBounds.height / 2), orgBounds.width,
					orgBounds.height / 2);
			paintWave(renderer, bounds2nd, orgUnderlineColor, false, zoom);
			break;

		default:
			break;
		}

		// Every branch replaced the renderer's Attr, so the caller's is put back here.
		renderer.setAttr(orgAttr);
	}

	/**
	 * paint dot line.
	 *
	 * @param renderer
	 * @param rect
	 * @param color
	 * @param type
	 */
	private static void paintDotted(Renderer renderer, Rectangle rect, int color, int type) {
		Attr attr = renderer.newAttr();
		attr = createDottedStroke(attr, rect.height, type);
		attr.setColor(color);
		renderer.setAttr(attr);
		// Draws along the top edge, using the rectangle height as stroke width.
		renderer.drawLine(rect.x, rect.y, rect.x + rect.width, rect.y);
	}

	/**
	 * paint single rect.
	 *
	 * @param renderer
	 * @param rect
	 * @param color
	 */
	private static void paintSingle(Renderer renderer, Rectangle rect, int color) {
		Attr attr = renderer.newAttr();
		attr.setColor(color);
		renderer.setAttr(attr);
		renderer.fillRect(rect.x, rect.y, rect.width, rect.height);
	}

	public static void paintUnderline(UnderlineInfo info, Renderer renderer, float zoom) {
		int tempStartX = Math.round(info.x * zoom);
		int tempStartY = Math.round(info.underlineOffset * zoom);
		int tempWidth = Math.round(info.width * zoom);
		// Weight is rounded to an int before scaling, so fractional weights lose their fraction
		// first.
		int tempHeight = calcUnderlineWeightInZoomedPixel(Math.round(info.underlineWeight), info.underlineStyle, zoom);

		Rectangle orgBounds = new Rectangle(tempStartX, tempStartY, tempWidth, tempHeight);

		// background shadow
		if (info.shadowType != null) {
			// A copy is moved so orgBounds stays in place for the main paint below.
			Rectangle shadowBounds = new Rectangle(orgBounds);

			// The zoom is passed as the weight, so styles 14 and 16 offset by the zoom and 15 by
			// zoom plus 1.
			float shadowOffset = getStrokeWeight(info.underlineStyle, orgBounds, zoom);

			// engraved shadow is offset in the opposite direction
			if (info.shadowType == ShadowType.engrave) {
				shadowOffset = -shadowOffset;
			}

			shadowBounds.x += shadowOffset;
			shadowBounds.y += shadowOffset;
			// Shadow is painted first so the real underline covers the overlap.
			paint(renderer, shadowBounds, info.underlineStyle, 0xFFC0C0C0, zoom);
		}

		// underline paint
		paint(renderer, orgBounds, info.underlineStyle, info.underlineColor, zoom);
	}

	/**
	 * paint wave line.
	 *
	 * @param renderer
	 * @param rect
	 * @param color
	 * @param isHeavyWave
	 * @param zoom
	 */
	private static void paintWave(Renderer renderer, Rectangle rect, int color, boolean isHeavyWave, float zoom) {
		Attr attr = renderer.newAttr();
		Stroke stroke = new Stroke();
		attr.setStroke(stroke);
		// A heavy wave's stroke widens with zoom; others use a fixed 0.5.
		stroke.setStrokeWidth(isHeavyWave ? (1f + zoom) : 0.5f);
		attr.setColor(color);
		renderer.setAttr(attr);

		boolean isBelow = false;
		// Each segment moves dx across and dx up or down, giving a 45-degree zigzag whose
		// amplitude is the rectangle height.
		int dx = rect.height;

		for (int x = rect.x; x < rect.x + rect.width; x += dx) {
			int y1;
			int x1 = 0;
			int y2;
			int x2 = 0;

			if (isBelow) {
				x1 = x;
				y1 = rect.y + dx;
				x2 = x1 + dx;
				y2 = rect.y;
			} else {
				x1 = x;
				y1 = rect.y;
				x2 = x1 + dx;
				y2 = rect.y + dx;
			}

			// clip the last segment to the right edge
			if (rect.x + rect.width < x2) {
				int diff = (x2 - (rect.x + rect.width));
				x2 -= diff;
				if (isBelow) {
					y2 += diff;
				} else {
					y2 -= diff;
				}
			}

			renderer.drawLine(x1, y1, x2, y2);

			// Alternating direction joins segments into a continuous zigzag.
			isBelow = !isBelow;
		}
	}
}
