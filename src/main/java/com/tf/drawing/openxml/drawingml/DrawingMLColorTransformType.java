/*
 * Enumerates the named color transforms and maps each constant to and from its exact text token.
 */
package com.tf.drawing.openxml.drawingml;

/**
 * This enumeration specifies all of the color transforms
 * available to modify a particular color.
 *
 */
public enum DrawingMLColorTransformType
{
	alpha ("alpha"),
	
	alphaMod ("alphaMod"),
	
	alphaOff ("alphaOff"),
	
	blue ("blue"),
	
	blueMod ("blueMod"),
	
	blueOff ("blueOff"),
	
	comp ("comp"),
	
	gamma ("gamma"),
	
	gray ("gray"),
	
	green ("green"),
	
	greenMod ("greenMod"),
	
	greenOff ("greenOff"),
	
	hue ("hue"),
	
	hueMod ("hueMod"),
	
	hueOff ("hueOff"),
	
	inv ("inv"),
	
	invGamma ("invGamma"),
	
	lum ("lum"),
	
	lumMod ("lumMod"),
	
	lumOff ("lumOff"),
	
	red ("red"),
	
	redMod ("redMod"),
	
	redOff ("redOff"),
	
	sat ("sat"),
	
	satMod ("satMod"),
	
	satOff ("satOff"),
	
	shade ("shade"),
	
	tint ("tint");
	
	private DrawingMLColorTransformType(String name) {
		this.name = name;
	}
	
	/**
	 * Scans all constants and compares each stored token with equals, so matching is
	 * case-sensitive: "lumMod" resolves to lumMod, but "lummod" throws IllegalArgumentException
	 * with the input as its message. A null argument also ends in that exception, because equals
	 * on a non-null token returns false.
	 */
	public static DrawingMLColorTransformType fromString(String str) throws IllegalArgumentException {
    	for(DrawingMLColorTransformType v : DrawingMLColorTransformType.values()){
			if(v.name.equals(str)) {
				return v;
			}
		}
		throw new IllegalArgumentException(str);
	}
	
	/**
	 * Token compared by fromString; each constant's token is spelled exactly like its constant
	 * name.
	 */
	private String name = null;
}
