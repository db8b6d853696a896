/*
 * Collects the CSS declarations of a VML shape's style attribute and writes them in a fixed order.
 * Unset values are marked by NaN for point fields, Integer.MIN_VALUE for integer fields and null
 * for strings. Getters turn unset numbers into 0, while toVml leaves unset declarations out
 * altogether.
 */
package com.tf.drawing.vml.model;

/**
 * The CSS style attribute of a VML shape: position, size, stacking, rotation and flips, and the
 * Office positioning properties. A top-level shape is placed by margins and sizes in points, a
 * shape in a group by left, top, width and height in the group's coordinates.
 */
public class StyleAttribute {

	private String position;
	/**
	 * NaN marks unset, since 0 is a valid margin.
	 */
	private float marginLeft = Float.NaN;
	private float marginTop = Float.NaN;
	private float widthPoint = Float.NaN;
	private float heightPoint = Float.NaN;
	private int left = Integer.MIN_VALUE;
	private int top = Integer.MIN_VALUE;
	private int width = Integer.MIN_VALUE;
	private int height = Integer.MIN_VALUE;
	private int zIndex = Integer.MIN_VALUE;
	/**
	 * A value of 0 means no rotation and is not written.
	 */
	private double rotation;
	private String flip;
	private String positionHorizontal;
	private String positionVertical;
	private String positionHorizontalRelative;
	private String positionVerticalRelative;
	private String wrapStyle;

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPosition() {
		return position;
	}

	public void setMargin_Left(float points) {
		marginLeft = points;
	}

	public float getMargin_Left() {
		// Unset reads as 0, so the getter cannot tell unset from an explicit 0.
		return Float.isNaN(marginLeft) ? 0 : marginLeft;
	}

	public void setMargin_Top(float points) {
		marginTop = points;
	}

	public float getMargin_Top() {
		return Float.isNaN(marginTop) ? 0 : marginTop;
	}

	public void setWidthPoint(float points) {
		widthPoint = points;
	}

	public float getWidthPoint() {
		return Float.isNaN(widthPoint) ? 0 : widthPoint;
	}

	public void setHeightPoint(float points) {
		heightPoint = points;
	}

	public float getHeightPoint() {
		return Float.isNaN(heightPoint) ? 0 : heightPoint;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getLeft() {
		return left == Integer.MIN_VALUE ? 0 : left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getTop() {
		return top == Integer.MIN_VALUE ? 0 : top;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width == Integer.MIN_VALUE ? 0 : width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height == Integer.MIN_VALUE ? 0 : height;
	}

	public void setZ_index(int zIndex) {
		this.zIndex = zIndex;
	}

	/** @param rotation the rotation in 1/65536 degrees */
	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	/** @param flip "x", "y" or "x y" */
	public void setFlip(String flip) {
		this.flip = flip;
	}

	public void setMSO_Position_Horizontal(String value) {
		positionHorizontal = value;
	}

	public void setMSO_Position_Vertical(String value) {
		positionVertical = value;
	}

	public void setMSO_Position_Horizontal_Relative(String value) {
		positionHorizontalRelative = value;
	}

	public void setMSO_Position_Vertical_Relative(String value) {
		positionVerticalRelative = value;
	}

	public void setMSO_Wrap_Style(String value) {
		wrapStyle = value;
	}

	private static String pt(float v) {
		// Whole values lose the decimal: 10.0f gives "10pt" and 10.5f gives "10.5pt".
		return (v == Math.rint(v) ? String.valueOf((int) v) : String.valueOf(v)) + "pt";
	}

	private static void add(StringBuilder sb, String name, String value) {
		// Null values write nothing, so callers need no check for unset strings.
		if (value != null)
			sb.append(name).append(':').append(value).append(';');
	}

	/** @return the declarations, such as "position:absolute;margin-left:10pt;..." */
	public String toVml() {
		StringBuilder sb = new StringBuilder();
		add(sb, "position", position);
		if (left != Integer.MIN_VALUE)
			add(sb, "left", String.valueOf(left));
		if (top != Integer.MIN_VALUE)
			add(sb, "top", String.valueOf(top));
		if (!Float.isNaN(marginLeft))
			add(sb, "margin-left", pt(marginLeft));
		if (!Float.isNaN(marginTop))
			add(sb, "margin-top", pt(marginTop));
		// The group-coordinate width wins over the point width when both are set: width 500 with
		// widthPoint 72 gives "width:500".
		if (width != Integer.MIN_VALUE)
			add(sb, "width", String.valueOf(width));
		else if (!Float.isNaN(widthPoint))
			add(sb, "width", pt(widthPoint));
		if (height != Integer.MIN_VALUE)
			add(sb, "height", String.valueOf(height));
		else if (!Float.isNaN(heightPoint))
			add(sb, "height", pt(heightPoint));
		// z-index has no getter and appears only in this output.
		if (zIndex != Integer.MIN_VALUE)
			add(sb, "z-index", String.valueOf(zIndex));
		// Rounded to a whole number with the fd suffix, so 90 degrees, stored as 5898240, gives
		// "rotation:5898240fd".
		if (rotation != 0)
			add(sb, "rotation", Math.round(rotation) + "fd");
		add(sb, "flip", flip);
		add(sb, "mso-position-horizontal", positionHorizontal);
		add(sb, "mso-position-horizontal-relative", positionHorizontalRelative);
		add(sb, "mso-position-vertical", positionVertical);
		add(sb, "mso-position-vertical-relative", positionVerticalRelative);
		add(sb, "mso-wrap-style", wrapStyle);
		// Drops the last semicolon, so "position:absolute;margin-left:10pt;" loses its final ";".
		// With nothing set the result is "".
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	@Override
	public String toString() {
		return toVml();
	}
}
