/*
 * Lists the nine shadow alignment codes, each paired with horizontal and vertical offset factors
 * of -0.5, 0 or 0.5, and finds an alignment either by its code or by its exact pair of factors.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

public enum ShadowAlignType
{
	Left("l", -0.5f, 0.0f),
	Right("r", 0.5f, 0.0f),
	Top("t", 0.0f, -0.5f),
	Botoom("b", 0.0f, 0.5f),
	Center("ctr", 0.0f, 0.0f),
	TopLeft("tl", -0.5f, -0.5f),
	TopRight("tr", 0.5f, -0.5f),
	BottomLeft("bl", -0.5f, 0.5f),
	BottomRight("br", 0.5f, 0.5f);

	private String value;
	private double offsetFactorX;
	private double offsetFactorY;

	private ShadowAlignType(String value, double offsetX, double offsetY) {
		this.value = value;
		this.offsetFactorX = offsetX;
		this.offsetFactorY = offsetY;
	}

	/**
	 * Uses exact double equality, so only the factor values -0.5, 0.0 and 0.5 can match; for
	 * example (0.5, -0.5) gives TopRight, and any other pair gives null.
	 */
	public static ShadowAlignType fromOffsetFactor( double dx, double dy) {
		for ( ShadowAlignType type : values())
		{
			if ( type.offsetFactorX == dx && type.offsetFactorY == dy) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Compares codes case-sensitively; an unknown id or a null id gives null, because equals(null)
	 * is false.
	 */
	public static ShadowAlignType fromString(String id) {
		for ( ShadowAlignType type : values())
		{
			if ( type.value.equals( id)) {
				return type;
			}
		}
		return null;
	}

	public double getOffsetFactorX()
	{
		return offsetFactorX;
	}

	public double getOffsetFactorY()
	{
		return offsetFactorY;
	}
}
