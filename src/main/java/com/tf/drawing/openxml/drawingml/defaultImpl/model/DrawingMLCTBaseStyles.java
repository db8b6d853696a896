/*
 * Holds a theme's color, font and format schemes; this is the model the theme linker stores as an
 * office style sheet's themeElements. Each getter returns null until its setter has run.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTBaseStyles extends DrawingMLObject{
	//DrawingML Object
	private DrawingMLCTColorScheme clrScheme = null;
	private DrawingMLCTFontScheme fontScheme = null;
	private DrawingMLCTStyleMatrix fmtScheme = null;
	private DrawingMLCTOfficeArtExtensionList extLst = null;
	
	public DrawingMLCTColorScheme getClrScheme(){
		return this.clrScheme;
	}
	
	public DrawingMLCTStyleMatrix getFmtScheme(){
		return this.fmtScheme;
	}
	
	public DrawingMLCTFontScheme getFontScheme(){
		return this.fontScheme;
	}
	
	public void setClrScheme(DrawingMLCTColorScheme _CTCS){
		this.clrScheme = _CTCS;
	}
	
	public void setFmtScheme(DrawingMLCTStyleMatrix _CTSM){
		this.fmtScheme = _CTSM;
	}
	
	public void setFontScheme(DrawingMLCTFontScheme _CTFS){
		this.fontScheme = _CTFS;
	}
}
