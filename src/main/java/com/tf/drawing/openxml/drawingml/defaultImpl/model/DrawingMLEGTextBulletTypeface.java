/*
 * Stores either a bullet font or a follow-text marker in one field; the later setter replaces it,
 * and getObject returns it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextBulletTypeface extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}
	
	public void setBuFont(DrawingMLCTTextFont object)
	{
		this.object = object;
	}
	
	public void setBuFontTx(DrawingMLCTTextBulletTypefaceFollowText object)
	{
		this.object = object;
	}

}
