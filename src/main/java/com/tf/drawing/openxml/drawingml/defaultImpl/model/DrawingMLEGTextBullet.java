/*
 * Stores the text bullet choice as one of four kinds in a single field; each setter replaces the
 * previous choice, and getObject returns it or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextBullet extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setBuAutoNum(DrawingMLCTTextAutonumberBullet object)
	{
		this.object = object;
	}

	public void setBuBlip(DrawingMLCTTextBlipBullet object)
	{
		this.object = object;
	}

	public void setBuChar(DrawingMLCTTextCharBullet object)
	{
		this.object = object;
	}

	public void setBuNone(DrawingMLCTTextNoBullet object)
	{
		this.object = object;
	}

}
