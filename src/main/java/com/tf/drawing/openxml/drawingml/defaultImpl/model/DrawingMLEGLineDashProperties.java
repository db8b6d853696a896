/*
 * Holds a custom dash-stop list or a preset dash in one field; the last setter wins, and getObject
 * reads it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGLineDashProperties extends DrawingMLObject
{

	private Object object = null;

	public Object getObject()
	{
		return object;
	}

	public void setCustDash(DrawingMLCTDashStopList object)
	{
		this.object = object;
	}

	public void setPrstDash(DrawingMLCTPresetLineDashProperties object)
	{
		this.object = object;
	}
}
