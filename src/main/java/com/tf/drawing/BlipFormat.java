/*
 * Holds an image's display settings (crop, image index, transparent color, contrast, brightness,
 * grayscale, bi-level) as keyed properties in a Format named "BlipProperty". Each getter reads its
 * key through Format, which supplies the key's default when no value is set. Each setter stores
 * through put.
 */
package com.tf.drawing;

import com.tf.awt.Color;

/**
 * This is a class for describing blip
 */
public class BlipFormat extends Format {
	
	/**
	 * Every key is grouped under "BlipProperty", the same name both constructors pass to Format;
	 * crop bounds default to RatioBounds.DEFAULT.
	 */
	public static final IShape.Key CROP_BOUNDS = new IShape.Key("BlipProperty", "CropBounds", RatioBounds.DEFAULT);
	
	/**
	 * Unlike the other keys, the image index and the transparent color are created with no default
	 * value.
	 */
	public static final IShape.Key IMAGE_INDEX = new IShape.Key("BlipProperty","ImageIndex");
	
	public static final IShape.Key TRANSPARENT_COLOR = new IShape.Key("BlipProperty", "TransparentColor");
	
	/**
	 * Contrast defaults to 1.0 and brightness to 0.0, while grayscale and bi-level default to
	 * false.
	 */
	public static final IShape.Key CONTRAST = new IShape.Key("BlipProperty", "Contrast", new Double(1.0));
	
	public static final IShape.Key BRIGHTNESS = new IShape.Key("BlipProperty", "Brightness", new Double(0.0));
	
	public static final IShape.Key GRAYSCALE = new IShape.Key("BlipProperty", "Grayscale", Boolean.FALSE);
	
	public static final IShape.Key BILEVEL = new IShape.Key("BlipProperty", "BiLevel", Boolean.FALSE);

	public BlipFormat() {
		super("BlipProperty");
	}

	/**
	 * When isConstant is true, DefaultShape.updateFormatProperty replaces this format with a fresh
	 * copy instead of merging new fields into it.
	 */
	public BlipFormat(boolean isConstant) {
		super("BlipProperty", isConstant);
	}

	public double getBrightness() {
		return getDoubleValue(BRIGHTNESS);
	}
	
	public double getContrast() {
		return getDoubleValue(CONTRAST);
	}

	public RatioBounds getCropBounds() {
		return (RatioBounds) get(CROP_BOUNDS);
	}
	
	public int getImageIndex() {
		return getIntValue(IMAGE_INDEX);
	}

	public Color getTransparentColor() {
		return (Color) get(TRANSPARENT_COLOR);
	}
	
	public boolean isBiLevel() {
		return getBooleanValue(BILEVEL);
	}
	
	public boolean isGrayscale() {
		return getBooleanValue(GRAYSCALE);
	}
	
	public void setBiLevel(boolean value) {
		put(BILEVEL, value);
	}

	public void setBrightness(double value) {
		put(BRIGHTNESS, new Double(value));
	}
	
	public void setContrast(double value) {
		put(CONTRAST, new Double(value));
	}
	
	public void setCropBounds(RatioBounds bounds) {
		put(CROP_BOUNDS, bounds);
	}
	
	public void setGrayscale(boolean value) {
		put(GRAYSCALE, value);
	}
	
	public void setImageIndex(int index) {
		put(IMAGE_INDEX, new Integer(index));
	}
	
	public void setTransparentColor(Color mtxColor) {
		put(TRANSPARENT_COLOR, mtxColor);
	}

}
