package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.Palette;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeCore;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

/**
 * Scheme colours of spreadsheet drawings: from the theme when it has them, else the book's
 * theme colours (Theme, which the theme part or the defaults set) in its palette.
 */
public class CalcSchemeColorGetter extends DrawingMLSchemeColorGetter {

	private final Palette palette;

	public CalcSchemeColorGetter(IDrawingMLThemeCore themeCore, Palette palette) {
		super(themeCore);
		this.palette = palette;
	}

	public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal schemeVal) {
		DrawingMLMSOColor color = null;
		try {
			color = super.getSchemeColor(schemeVal);
		} catch (RuntimeException e) {
			color = null;
		}
		if (color != null) {
			return color;
		}
		DrawingMLSTColorSchemeIndex index = mapSchemeColor(schemeVal);
		if (index == null) {
			return null;
		}
		try {
			// theme slots: lt1, dk1, lt2, dk2, accents, links (see Theme)
			int slot = index.ordinal();
			if (slot < 4) {
				slot ^= 1;
			}
			byte paletteIndex = Theme.get(palette, slot, 0);
			return new DrawingMLMSOColor(palette.getRGB(paletteIndex));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
