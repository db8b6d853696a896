/*
 * Holds the color choice of an alpha inverse effect; each color setter forwards to that choice
 * object instead of storing the color here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTAlphaInverseEffect extends DrawingMLObject{
	private DrawingMLEGColorChoice _EG_ColorChoice = null;
	
	public void setEGColorChoice(DrawingMLEGColorChoice _EGColorChoice){
		this._EG_ColorChoice = _EGColorChoice;
	}
	
	/**
	 * setEGColorChoice must run first, because until then the field is null and this or any other
	 * color setter throws NullPointerException.
	 */
	public void setHslClr(DrawingMLCTHslColor _CTHslColor){
		this._EG_ColorChoice.setHslClr(_CTHslColor);
	}
	
	public void setPrstClr(DrawingMLCTPresetColor _CTPresetColor){
		this._EG_ColorChoice.setPrstClr(_CTPresetColor);
	}
	
	public void setSchemeClr(DrawingMLCTSchemeColor _CTSchemeColor){
		this._EG_ColorChoice.setSchemeClr(_CTSchemeColor);
	}
	
	public void setScrgbClr(DrawingMLCTScRgbColor _CTScRgbColor){
		this._EG_ColorChoice.setScrgbClr(_CTScRgbColor);
	}
	
	public void setSrgbClr(DrawingMLCTSRgbColor _CTSRgbColor){
		this._EG_ColorChoice.setSrgbClr(_CTSRgbColor);
	}
	
	public void setSysClr(DrawingMLCTSystemColor _CTSysColor){
		this._EG_ColorChoice.setSysClr(_CTSysColor);
	}
	
}
