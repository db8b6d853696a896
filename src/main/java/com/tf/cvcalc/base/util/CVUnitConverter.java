package com.tf.cvcalc.base.util;

import com.tf.common.awt.TFToolkit;

public class CVUnitConverter{
	/**
	 * Screen dots per inch. There are 72 points and 1440 twips per inch.
	 */
	public static final int SCR_RES = TFToolkit.getScreenResolution();
	
	/**
	 * Example: at 96 dpi the factor is 1.333, so 12 pt becomes 16 px.
	 */
	public static double pointToPixelFactor = SCR_RES / 72.0D;

	// converting from inch to point
	public static double INtoPoint(double in){
		return in * 72.0;
	}
	
	// convert from millimeters to points.
	public static double MMtoPoint(double mm) {
		// 2.835 is about 72 / 25.4, the points per millimetre.
		return mm * 2.835;
	}
	
	// converting from point to inch
	public static double PointtoIn(double pt){
		return pt / 72.0;
	}
	
	// point to pixel
	public static double getPixelFromPointRatio(boolean isHorizontal) {
		return pointToPixelFactor;
	}
	
	public static int pixelFromPoint(double point, boolean isHorizontal) {
		return (int) Math.round(point * getPixelFromPointRatio(isHorizontal));
	}
	
	public static final double pixelToTwip(double n){
		return (1440.0 * n) / SCR_RES;
	}

	public static final int pointToTwip(double n){
		return (int)(20.0 * n);
	}

	// twip (1/20 point) to pixel
	public static final double twipToPixel(double n){
		return (n * (double)SCR_RES) / 1440.0;
	}
	
	// twip (1/20 point) to pixel.
	public static final int twipToPixel(int twip){
		// The product is formed first and then divided as an integer, so the fraction is
		// truncated.
		return twip * CVUnitConverter.SCR_RES / 1440;
	}
	
	// twip (1/20 point) to point
	public static final double twipToPoint(short twip){
		return twip/20.0;
	}
}
