/*
 * Holds one of three autofit modes in a single field; each setter overwrites it, and getObject
 * yields the latest one or null when unset.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGTextAutofit extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setNoAutofit(DrawingMLCTTextNoAutofit object)
	{
		this.object = object;
	}

	public void setNormAutofit(DrawingMLCTTextNormalAutofit object)
	{
		this.object = object;
	}

	public void setSpAutoFit(DrawingMLCTTextShapeAutofit object)
	{
		this.object = object;
	}

}
