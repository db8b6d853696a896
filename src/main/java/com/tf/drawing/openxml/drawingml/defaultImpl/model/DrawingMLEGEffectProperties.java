/*
 * Stores either an effect container or an effect list; the later setter wins, and getObject
 * returns it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGEffectProperties extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}
	
	public void setEffectDag(DrawingMLCTEffectContainer object)
	{
		this.object = object;
	}

	public void setEffectLst(DrawingMLCTEffectList object)
	{
		this.object = object;
	}


}
