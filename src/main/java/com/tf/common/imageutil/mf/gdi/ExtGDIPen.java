/*
 * Holds an extended pen's style, width, colour, hatch and dash pattern; subclasses supply cloning
 * and brush creation. The brush comes from the subclass's getBrush during construction, before
 * color, hatch and dash are assigned, so an override cannot rely on those fields.
 */
package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

public abstract class ExtGDIPen implements GDIObject, GDIConstants {

	protected int style;
	protected double width;
	protected MFColor color;
	protected int brushStyle;
	protected int hatch;
	protected float[] dash;
	protected GDIBrush brush;

	public ExtGDIPen(int style, int width, int brushStyle, MFColor color,
			int hatch, float[] dash) {
		super();
		this.style = style;
		// The int width is stored as a double, and getSize returns it without mapping.
		this.width = width;
		this.brush = getBrush(brushStyle);
		this.color = color;
		this.hatch = hatch;
		this.dash = dash;
	}
	
	public abstract Object clone();
	
	public abstract GDIBrush getBrush(int brushStyle) ;
	
	/**
	 * ${@inheritDoc}
	 * 
	 * @see GDIObject#getColor()
	 */
	public final MFColor getColor() {
		return this.color;
	}

	/**
	 * ${@inheritDoc}
	 * 
	 * @see GDIObject#getSize()
	 */
	public final double getSize() {
		return width;
	}

	public final String toString() {
		return "EXTGDIPen: " + "[Color:" + color + "\tStyle: " + style
				+ "\tThikckness: " + width + "]";
	}

}
