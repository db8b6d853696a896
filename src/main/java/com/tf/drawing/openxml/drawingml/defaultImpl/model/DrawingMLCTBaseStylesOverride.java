/*
 * Holds the color, font and format schemes of a theme override, which the theme linker stores as
 * each child element is merged. Unlike the base-styles model it keeps no extension list, and any
 * scheme never set reads back as null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTBaseStylesOverride extends DrawingMLObject {

	// ### Variables
	//DrawingML Object
	private DrawingMLCTColorScheme clrScheme = null;
	private DrawingMLCTFontScheme fontScheme = null;
	private DrawingMLCTStyleMatrix fmtScheme = null;
	
	// ### Methods
	
	/**
	 * dont support OfficeArtExtensionList  
	 */
	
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
