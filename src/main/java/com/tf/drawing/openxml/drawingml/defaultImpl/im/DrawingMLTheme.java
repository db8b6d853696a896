/*
 * Theme built from a parsed office style sheet: the constructor copies the colour, format and font
 * schemes into a DrawingMLThemeCore, and every getter then delegates to that core. Scheme colour
 * lookups by name use a DrawingMLSchemeColorGetter that refers back to this theme. That getter
 * maps the name to an index and resolves the index through this theme.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.theme.FontType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class DrawingMLTheme implements IDrawingMLTheme {

	private DrawingMLCTOfficeStyleSheet offictSytleSheet= null;
	/**
	 * Stays null when the constructor receives a null style sheet, and every method below
	 * dereferences it, so a non-null style sheet is needed before any of them is called.
	 */
	private IDrawingMLThemeCore themeCore = null;
	private IDrawingMLSchemeColorGetter schemeColorGetter = null;

	public DrawingMLTheme( DrawingMLCTOfficeStyleSheet officeStyleSheet) {
		this.offictSytleSheet = officeStyleSheet;
		// This getter and the one handed to the core are separate instances; only
		// setSchemeColorGetter makes them the same object.
		schemeColorGetter = new DrawingMLSchemeColorGetter( this);

		if (this.offictSytleSheet != null)
		{
			// create a new theme from model(theme) data
			DrawingMLThemeCore core = new DrawingMLThemeCore();
			// Needs getThemeElements() to be non-null for the style sheet passed in.
			core.setClrScheme( this.offictSytleSheet.getThemeElements().getClrScheme());
			core.setFmtScheme( this.offictSytleSheet.getThemeElements().getFmtScheme());
			core.setFontScheme( this.offictSytleSheet.getThemeElements().getFontScheme());
			// The core's getter points to this theme, not to the core, so an index lookup goes
			// back through getSchemeColor(DrawingMLSTColorSchemeIndex) and on to the core.
			core.setSchemeColorGetter( new DrawingMLSchemeColorGetter( this));
			themeCore = core;
		}
	}

	public FillFormatContext getBgFillStyle(int idx)
	{
		return themeCore.getBgFillStyle( idx);
	}

	public ShadowFormatContext getEffectStyle(int idx)
	{
		return themeCore.getEffectStyle( idx);
	}

	public FillFormatContext getFillStyle(int idx)
	{
		return themeCore.getFillStyle( idx);
	}

	public String getFontTypeface(FontType fontType, String fontCollection)
	{
		return themeCore.getFontTypeface( fontType, fontCollection);
	}

	public LineFormatContext getLineStyle(int idx)
	{
		return themeCore.getLineStyle( idx);
	}

	public DrawingMLMSOColor getSchemeColor( DrawingMLSTColorSchemeIndex schemeIndex)
	{
		return themeCore.getSchemeColor( schemeIndex);
	}

	public DrawingMLMSOColor getSchemeColor( DrawingMLSTSchemeColorVal colorValue) {
		return themeCore.getSchemeColor( colorValue);
	}

	/**
	 * Installs the same getter on this theme and on the core, so both use one name-to-index
	 * mapping from then on.
	 */
	public void setSchemeColorGetter( IDrawingMLSchemeColorGetter schemeColorGetter) {
		this.schemeColorGetter = schemeColorGetter;
		themeCore.setSchemeColorGetter( schemeColorGetter);
	}
}
