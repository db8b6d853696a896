package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

/**
 * Styles used here are 0 solid, 1 hollow, 2 hatched and 3 pattern.
 */
public abstract class GDIBrush<BITMAP> implements GDIObject, GDIConstants {

	/* The brush color */
	protected MFColor color = MFColor.black;

	/* The brush style */
	protected int style;

	/* The hatch style */
	protected int hatchStyle;

	/* The image to be used for paint while selected memory img .*/
	protected BITMAP patternImg;

	/**
	 * Creates a new <code>GDIBrush</code> with white color and
	 * the null (hollow) style
	 */
	public GDIBrush() {
		// Defaults to white with style 1, the hollow style.
		this(MFColor.white, 1);
	}

	/**
	 * Creates a new hatched <code>GDIBrush</code> with the specified color and
	 * the hatched style
	 * 
	 * @param hatch
	 *            The hatch style.
	 * @param pColor
	 *            The brush color.
	 */
	public GDIBrush( int hatch, MFColor pColor ) {
		// The delegated constructor sets the colour and style 2 before the hatch is stored.
		this(pColor, 2);
		this.hatchStyle = hatch;
	}

	/**
	 * Creates a new <code>GDIBrush</code> with the color and the solid style
	 * 
	 * @param pColor
	 *            The brush color
	 */
	public GDIBrush( MFColor pColor ) {
		this(pColor, 0);
	}

	/**
	 * Creates a new <code>GDIBrush</code>
	 * 
	 * @param pColor
	 *            The brush color
	 * @param pStyle
	 *            The brush style
	 */
	public GDIBrush( MFColor pColor , int pStyle ) {
		color = pColor;
		style = pStyle;
	}

	/**
	 * Creates a new instance with pattern brush
	 */
	public GDIBrush( BITMAP bitmap ) {
		// The pattern constructor keeps the default black colour and hatch 0.
		style = 3;

		patternImg = bitmap;
	}

	/**
	 * Clones the <code>GDIBrush</code> object
	 * 
	 * @return a clone of this object
	 */
	public abstract Object clone();

	/**
	 * ${@inheritDoc}
	 * 
	 * @see GDIObject#getColor()
	 */
	public final MFColor getColor() {
		return color;
	}

	/**
	 * ${@inheritDoc}
	 * 
	 * @see GDIObject#getSize()
	 */
	public final double getSize() {
		// Brushes have no thickness here, so the size is always 1.
		return 1;
	}
}
