package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

public abstract class GDIPen implements GDIObject, GDIConstants {

	/* The pen style */
	protected int style = 0;

	/* The thickness of the pen */
	protected double thickness = 1;

	/* The pen color */
	protected MFColor color;

	/**
	 * style and color are stored as given; only the thickness is adjusted.
	 */
	public GDIPen(int style, double thickness, MFColor color) {
		if (thickness == 0) {
			this.thickness = 1; // 0 means 1 device pixel wide in Windows
		} else {
			this.thickness = thickness;
		}
		this.style = style;
		this.color = color;
	}

	public abstract Object clone();

	/**
	 * Return the color of the pen
	 * 
	 * @return The color
	 */
	public final MFColor getColor() {
		return color;
	}

	/**
	 * $ {@inheritDoc}
	 * 
	 * @see GDIObject#getSize()
	 */
	public final double getSize() {
		return thickness;
	}

	/**
	 * Return the style of the pen
	 * 
	 * @return The style
	 */
	public final int getStyle() {
		return style;
	}

	/**
	 * Returns the width of the pen
	 * 
	 * @return the width
	 */
	public final double getWidth(GDIState gstate) {
		// Unlike getSize, which returns the logical thickness, this maps the thickness through
		// gdiState.mapWidth.
		return gstate.mapWidth(thickness);
	}

	/**
	 * Return true if the style of this pen is NULL (style 5)
	 * 
	 * @return true if this pen is NULL
	 */
	public final boolean isNullPen() {
		// Only a style of exactly 5 is treated as the null pen.
		return style == 5;
	}

	public final String toString() {
		return "GDIPen: " + "[Color:" + color + "\tStyle: " + style
				+ "\tThikckness: " + thickness + "]";
	}
}
