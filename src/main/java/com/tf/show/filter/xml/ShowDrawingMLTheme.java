/*
 * Wraps a master's theme and a slide's theme override as one theme for the DrawingML code. Every
 * getter passes its arguments unchanged to the override and returns that result unless it is null,
 * and only then asks the base theme. A null from both is returned as null. The scheme colour
 * getter is the one piece of state handed down, and it goes to both objects.
 */
package com.tf.show.filter.xml;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

/**
 * The theme of a slide that overrides part of its master's theme: each lookup asks the override
 * first and falls back to the master's theme where the override has nothing.
 */
public class ShowDrawingMLTheme implements IDrawingMLTheme {

	private final IDrawingMLTheme theme;
	private final IDrawingMLThemeOverride override;

	/**
	 * Both arguments are kept as given: each getter calls override, and theme whenever override
	 * gives null, so neither may be null.
	 */
	public ShowDrawingMLTheme(IDrawingMLTheme theme, IDrawingMLThemeOverride override) {
		this.theme = theme;
		this.override = override;
	}

	@Override
	public DrawingMLMSOColor getSchemeColor(DrawingMLSTColorSchemeIndex colorType) {
		// For example, an override with no accent1 yields null here, so the master theme's accent1
		// is returned instead.
		DrawingMLMSOColor c = override.getSchemeColor(colorType);
		return c != null ? c : theme.getSchemeColor(colorType);
	}

	@Override
	public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal colorType) {
		DrawingMLMSOColor c = override.getSchemeColor(colorType);
		return c != null ? c : theme.getSchemeColor(colorType);
	}

	@Override
	public String getFontTypeface(FontType fontType, String lang) {
		String f = override.getFontTypeface(fontType, lang);
		return f != null ? f : theme.getFontTypeface(fontType, lang);
	}

	@Override
	public LineFormatContext getLineStyle(int styleIdx) {
		// The same styleIdx is used on both sides, so a missing override style falls back to the
		// theme's style at that same index.
		LineFormatContext c = override.getLineStyle(styleIdx);
		return c != null ? c : theme.getLineStyle(styleIdx);
	}

	@Override
	public FillFormatContext getFillStyle(int styleIdx) {
		FillFormatContext c = override.getFillStyle(styleIdx);
		return c != null ? c : theme.getFillStyle(styleIdx);
	}

	@Override
	public FillFormatContext getBgFillStyle(int styleIdx) {
		FillFormatContext c = override.getBgFillStyle(styleIdx);
		return c != null ? c : theme.getBgFillStyle(styleIdx);
	}

	@Override
	public ShadowFormatContext getEffectStyle(int styleIdx) {
		ShadowFormatContext c = override.getEffectStyle(styleIdx);
		return c != null ? c : theme.getEffectStyle(styleIdx);
	}

	@Override
	public void setSchemeColorGetter(IDrawingMLSchemeColorGetter getter) {
		// Both receive the same getter, so scheme colours resolve alike whichever object answers a
		// lookup.
		theme.setSchemeColorGetter(getter);
		override.setSchemeColorGetter(getter);
	}
}
