/*
 * Holds the effect container that an alpha modulate effect applies, null until setCont is called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTAlphaModulateEffect extends DrawingMLObject{
	//reference
	private DrawingMLCTEffectContainer cont = null;
	
	public void setCont(DrawingMLCTEffectContainer _CTECont){
		this.cont = _CTECont;
	}

}
