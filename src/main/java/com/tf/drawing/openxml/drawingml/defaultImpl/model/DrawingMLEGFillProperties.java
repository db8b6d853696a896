/*
 * Holds one of six fill kinds in a single field; each setter overwrites it, and getObject returns
 * the last one or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGFillProperties  extends DrawingMLObject
{
	private Object object = null;

	public Object getObject()
	{
		return object;
	}
	
	public void setBlipFill(DrawingMLCTBlipFillProperties object)
	{
		this.object = object;
	}
	
	public void setGradFill(DrawingMLCTGradientFillProperties object)
	{
		this.object = object;
	}
	
	public void setGrpFill(DrawingMLCTGroupFillProperties object)
	{
		this.object = object;
	}
	
	/**
	 * A non-null no-fill object makes getObject non-null, unlike a fill that was never set.
	 */
	public void setNoFill(DrawingMLCTNoFillProperties object)
	{
		this.object = object;
	}
	
	public void setPattFill(DrawingMLCTPatternFillProperties object)
	{
		this.object = object;
	}
	
	public void setSolidFill(DrawingMLCTSolidColorFillProperties object)
	{
		this.object = object;
	}
	

}
