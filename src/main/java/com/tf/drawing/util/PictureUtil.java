package com.tf.drawing.util;

import com.tf.common.imageutil.TFImageProperties;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.action.PictureActionConstants;

import java.text.DecimalFormat;

public class PictureUtil implements PictureActionConstants {
	
	public PictureUtil() {
		super();
	}

	/**
	 * Converts a brightness model to a percentage.
	 * 
	 * @param brightnessModel
	 * @return 0(min) ~ 100(max)
	 */
	public static int convertBrightnessModelToPercentage(double brightnessModel){
		
		// Model 0 maps to 50, so models from -0.5 to 0.5 cover 0..100. For example, 0.2 gives 70.
		// DecimalFormat("#") rounds half-even, so 0.125 gives 62.5 and then 62. Out-of-range
		// results are clamped afterwards.
		String converted = new DecimalFormat("#").format(brightnessModel * 100 + 50);
		return setValidPercentage(Integer.parseInt(converted));
	}
	
	/**
	 * This is the inverse of the conversion above: 70 gives 0.2. The input is clamped first, so
	 * the result always lies within -0.5..0.5.
	 */
	public static double convertBrightnessPercentageToModel(int percent){
		
		int value = setValidPercentage(percent) - 50;
		return value * 0.01;
	}
	
	/**
	 * Converts a contrast model to a percentage value.
	 * 
	 * @param contrastModel
	 * @return 0(min) ~ 100(max)
	 */
	public static int convertContrastModelToPercentage(double contrastModel){
		
		double percent;
		
		// Contrast up to 1.0 maps linearly onto 0..50, so 0.5 gives 25. Above 1.0, 100 - 50/c
		// approaches 100 without reaching it, so 2.0 gives 75.
		if(contrastModel <= 1.0){
		
			percent = contrastModel * 50;
		}else{
			
			percent = 100 - (50 / contrastModel); 
		}
		
		String converted = new DecimalFormat("#").format(percent);
		return setValidPercentage(Integer.parseInt(converted));
	}
	
	public static double convertContrastPercentageToModel(int percentage){
		
		double value = 0;
		int setValue = setValidPercentage(percentage);
		
		// At 100 the divisor 100 - p below would be zero, so a fixed large model value is returned
		// instead.
		if(setValue == 100){
			
			value = 32768;
		}else if(setValue <= 50){
			
			value = setValue * 0.02;
		}else if(setValue > 50) {
			
			// This inverts the upper curve for 51..99: 75 gives 2.0 and 99 gives 50.0.
			value = 50 /(double)(100 - setValue);
		}
		
		return value;
	}
	
	/**
	 * Clamps to the inclusive range 0..100.
	 */
	public static int setValidPercentage(int percent){
		
		if(percent < 0){
			
			percent = 0;
		}else if (percent > 100){
			
			percent = 100;
		}
		
		return percent;
	}
	
	/**
	 * Changes byte array to the hex string of the RGB color value. 
	 * @param bitdata
	 * @return Hex value in String type
	 */
	public static String createHexString(byte[] bitdata) {
		
		StringBuilder builder = new StringBuilder();
		
		// Each byte becomes two lowercase hex digits, high nibble first. Masking with 255 stops
		// negative bytes from sign-extending, so (byte) -1 gives "ff". An empty array gives an
		// empty string.
		for (byte element : bitdata) {
			int value = element & 255;
			builder.append(Character.forDigit(value >> 4, 16));
			builder.append(Character.forDigit(value & 15, 16));
		}
		
		return builder.toString();
	}
	
	/**
	 * Gets TFImageProperty that indicates the crop-rectangle, transparent color and picture effects.
	 * @param shape 
	 * @return TFImageProperty that indicates the crop-rectangle, transparent color and picture effects of the shape.
	 */
	public static TFImageProperties getImageProperties(IShape shape){
		
		TFImageProperties properties = new TFImageProperties();
		
		if (shape.getBlipFormat().isDefined(BlipFormat.CROP_BOUNDS)) {
		
			RatioBounds cropBounds = shape.getBlipFormat().getCropBounds();
			properties.setCropRect(cropBounds.getLeft(), cropBounds.getTop(), cropBounds.getRight(), cropBounds.getBottom());
		}
		
		// A transparent color equal to the key's default value is ignored, so only a non-default
		// color becomes a replace-color effect.
		if((shape.getBlipFormat().isDefined(BlipFormat.TRANSPARENT_COLOR)) 
				&& !(BlipFormat.TRANSPARENT_COLOR.getDefaultValue().equals(shape.getBlipFormat().get(BlipFormat.TRANSPARENT_COLOR)))){
			
			properties.setReplaceColorEffect(shape.getBlipFormat().getTransparentColor());
			
		}
		
		if(shape.getBlipFormat().isDefined(BlipFormat.BRIGHTNESS)){
			
			properties.setBrightnessEffect(PictureUtil.convertBrightnessModelToPercentage(shape.getBlipFormat().getBrightness()));
		}
		
		if(shape.getBlipFormat().isDefined(BlipFormat.CONTRAST)){
			
			properties.setContrastEffect(PictureUtil.convertContrastModelToPercentage(shape.getBlipFormat().getContrast()));
		}
		
		// Grayscale together with bi-level becomes black-and-white rather than grayscale. The two
		// checks below are exclusive, so at most one of these effects is set.
		if(shape.getBlipFormat().isGrayscale() && shape.getBlipFormat().isBiLevel()){
			
			properties.setBlackAndWhite(true);
		}
		
		if(shape.getBlipFormat().isGrayscale() && !shape.getBlipFormat().isBiLevel()){
			
			properties.setGrayscaleEffect(true);
		}
		
		return properties;
	}

}
