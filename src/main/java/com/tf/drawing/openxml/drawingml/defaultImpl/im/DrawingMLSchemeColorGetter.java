/*
 * Turns a scheme colour name into a concrete colour in two steps: clrMap maps the name to a
 * colour-scheme index, and the theme core then supplies the colour for that index. The constructor
 * fills clrMap with a default mapping. changeAllClrMapElements can later replace that mapping
 * wholesale, which changes every later lookup.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

import java.util.HashMap;

public class DrawingMLSchemeColorGetter implements IDrawingMLSchemeColorGetter
{
	/**
	 * Table from colour name to index; by default the text and background names map to the dark
	 * and light slots (tx1 to dk1, bg1 to lt1, tx2 to dk2, bg2 to lt2), and every other name maps
	 * to the slot with the same name.
	 */
	private HashMap< DrawingMLSTSchemeColorVal, DrawingMLSTColorSchemeIndex> clrMap = new HashMap<DrawingMLSTSchemeColorVal, DrawingMLSTColorSchemeIndex>();
	private IDrawingMLThemeCore themeCore = null;

	/**
	 * @param themeColor theme core
	 */
	public DrawingMLSchemeColorGetter( IDrawingMLThemeCore themeColor ) {
		this.themeCore = themeColor;
		createDefaultClrMap();
	}

	/**
	 * Puts sixteen entries into the map; it is called from the constructor, so the map is full
	 * before the first lookup.
	 */
	private void createDefaultClrMap()
	{
		clrMap.put( DrawingMLSTSchemeColorVal.tx1, DrawingMLSTColorSchemeIndex.dk1);
		clrMap.put( DrawingMLSTSchemeColorVal.bg1, DrawingMLSTColorSchemeIndex.lt1);
		clrMap.put( DrawingMLSTSchemeColorVal.tx2, DrawingMLSTColorSchemeIndex.dk2);
		clrMap.put( DrawingMLSTSchemeColorVal.bg2, DrawingMLSTColorSchemeIndex.lt2);
		clrMap.put( DrawingMLSTSchemeColorVal.accent1, DrawingMLSTColorSchemeIndex.accent1);
		clrMap.put( DrawingMLSTSchemeColorVal.accent2, DrawingMLSTColorSchemeIndex.accent2);
		clrMap.put( DrawingMLSTSchemeColorVal.accent3, DrawingMLSTColorSchemeIndex.accent3);
		clrMap.put( DrawingMLSTSchemeColorVal.accent4, DrawingMLSTColorSchemeIndex.accent4);
		clrMap.put( DrawingMLSTSchemeColorVal.accent5, DrawingMLSTColorSchemeIndex.accent5);
		clrMap.put( DrawingMLSTSchemeColorVal.accent6, DrawingMLSTColorSchemeIndex.accent6);
		clrMap.put( DrawingMLSTSchemeColorVal.dk1, DrawingMLSTColorSchemeIndex.dk1);
		clrMap.put( DrawingMLSTSchemeColorVal.dk2, DrawingMLSTColorSchemeIndex.dk2);
		clrMap.put( DrawingMLSTSchemeColorVal.lt1, DrawingMLSTColorSchemeIndex.lt1);
		clrMap.put( DrawingMLSTSchemeColorVal.lt2, DrawingMLSTColorSchemeIndex.lt2);
		clrMap.put( DrawingMLSTSchemeColorVal.folHlink, DrawingMLSTColorSchemeIndex.folHlink);
		clrMap.put( DrawingMLSTSchemeColorVal.hlink, DrawingMLSTColorSchemeIndex.hlink);
	}

	/**
	 * Swaps in the caller's map object rather than merging, so any name absent from amap now maps
	 * to null, and later changes the caller makes to amap show up here as well.
	 */
	public void changeAllClrMapElements(HashMap<DrawingMLSTSchemeColorVal, DrawingMLSTColorSchemeIndex> amap)
	{
		clrMap = amap;
	}

	/**
	 * Example: bg1 maps to lt1, and the core then returns its colour for lt1; an unmapped name
	 * passes null on to the core.
	 */
	public DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal schemeVal)
	{
		return themeCore.getSchemeColor( mapSchemeColor(schemeVal));
	}

	/**
	 * Protected, so a subclass can override how names map to indexes without changing
	 * getSchemeColor.
	 */
	protected DrawingMLSTColorSchemeIndex mapSchemeColor( DrawingMLSTSchemeColorVal schemeVal)
	{
		return clrMap.get( schemeVal);
	}
}
