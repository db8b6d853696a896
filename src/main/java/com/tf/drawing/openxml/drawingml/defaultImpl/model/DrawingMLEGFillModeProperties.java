/*
 * Keeps a stretch or tile setting in one private field, with the later setter replacing the
 * earlier value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGFillModeProperties extends DrawingMLObject
{
	private Object object = null;

	public void setStretch(DrawingMLCTStretchInfoProperties object)
	{
		this.object = object;
	}

	public void setTile(DrawingMLCTTileInfoProperties object)
	{
		this.object = object;
	}
}
