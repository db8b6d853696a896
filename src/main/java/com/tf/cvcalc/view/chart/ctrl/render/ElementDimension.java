package com.tf.cvcalc.view.chart.ctrl.render;

/**
 * Width and depth of a 3D chart element. 
 */
public class ElementDimension
{
	/** Value of Depth of a Element Shape */
	private double elementDepth;
	/** Value of Width of a Element Shape */
	private double elementWidth;

	/**
	 * Return Depth value of Element
	 * @return Element Depth value
	 */
	public double getElementDepth()
	{
		return elementDepth;
	}

	/**
	 * Return Width value of Element
	 * @return Element Width value
	 */
	public double getElementWidth()
	{
		return elementWidth;
	}

	/**
	 * Set the value for Element Depth
	 * @param depth Depth of the Element
	 */
	public void setElementDepth(double depth)
	{
		// Nothing is validated: negative or NaN values are stored as given, and both fields read
		// 0.0 until set.
		elementDepth = depth;
	}

	/**
	 * Set the value for Element Width
	 * @param width Width of the Element
	 */
	public void setElementWidth(double width)
	{
		elementWidth = width;
	}
}
