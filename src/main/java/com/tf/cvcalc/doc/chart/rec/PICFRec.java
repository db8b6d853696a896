/*
 * Holds a picture type, an image format, a double scale and four attachment flags. Values arrive
 * through setters, either one flag at a time or all four at once from a packed option word, and
 * clone copies all seven fields.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

public class PICFRec extends Node {

	private short pictureType;
	private short imageFormat;
	private double numScale;
	private boolean isNoPicAttached;
	private boolean isTopBotAttached;
	private boolean isBackFrontAttached;
	private boolean isSideAttached;
	
	/**
	 * The copy is built field by field rather than through a constructor, so a new field must be
	 * added here too.
	 */
	public Object clone() {
		PICFRec rec = new PICFRec();
		rec.pictureType = pictureType;
		rec.imageFormat = imageFormat;
		rec.numScale = numScale;
		rec.isNoPicAttached = isNoPicAttached;
		rec.isTopBotAttached = isTopBotAttached;
		rec.isBackFrontAttached = isBackFrontAttached;
		rec.isSideAttached = isSideAttached;
		return rec;
	}
	
	public final void setImageFormat(short param) {
		imageFormat = param;
	}
	
	public final void setNoPicAttached(boolean param){
		isNoPicAttached = param;
	}
	
	public final void setOptionFlag(short param) {
		// Overwrites all four attachment flags at once, including any value set earlier through
		// setNoPicAttached. The flags come from masks 0x0100, 0x0200, 0x0400 and 0x0800.
		isNoPicAttached = CVDocChartMathUtils.isMaskValue(param, (short) 0x0100, 8);
		// The third argument is each mask's bit position: 0x0200 is bit 9, 0x0400 is bit 10 and
		// 0x0800 is bit 11.
		isTopBotAttached = CVDocChartMathUtils.isMaskValue(param, (short) 0x0200, 9);
		isBackFrontAttached = CVDocChartMathUtils.isMaskValue(param, (short) 0x0400, 10);
		isSideAttached = CVDocChartMathUtils.isMaskValue(param, (short) 0x0800, 11);
	}
	
	public final void setPicBackFrontAttached(boolean param){
		isBackFrontAttached = param;
	}
	
	public final void setPicSideAttached(boolean param) {
		isSideAttached = param;
	}
	
	public final void setPicTopBottomAttached(boolean param){
		isTopBotAttached = param;
	}
	
	public final void setPictureType(short param){
		pictureType = param;
	}
	
	public final void setScaleValue(double param) {
		numScale = param;
	}
}
