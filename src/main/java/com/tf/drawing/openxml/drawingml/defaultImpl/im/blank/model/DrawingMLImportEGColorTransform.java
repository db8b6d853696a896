/*
 * Blank import target for colour transforms. It exposes one setter per transform kind, covering
 * alpha, the red, green and blue channels, hue, saturation, luminance, gamma and its inverse,
 * complement, inversion, grayscale, shade and tint, and every one returns without storing or
 * forwarding its argument. Because no state is kept, the order and number of calls make no
 * difference, and a null argument ends up the same as any other value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

/**
 * Color Transform (Colors)
 */
public class DrawingMLImportEGColorTransform extends DrawingMLImportObject 
	implements IDrawingMLImportEGColorTransform {
	
	/**
	 * Only passes the factory and linker to the superclass; no transform list is created.
	 */
	public DrawingMLImportEGColorTransform(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	/**
	 * Alpha takes a positive fixed percentage, alpha modulation a positive percentage and alpha
	 * offset a fixed percentage; all three are discarded regardless of type.
	 */
	@Override
	public void setAlpha(IDrawingMLImportCTPositiveFixedPercentage value) {
		
	}
	
	@Override
	public void setAlphaMod(IDrawingMLImportCTPositivePercentage value) {
		
	}
	
	@Override
	public void setAlphaOff(IDrawingMLImportCTFixedPercentage value) {
		
	}
	
	/**
	 * The blue, green, red, saturation and luminance setters each come as a plain, a modulation
	 * and an offset variant sharing the percentage type, and none of these fifteen keeps its
	 * value.
	 */
	@Override
	public void setBlue(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setBlueMod(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setBlueOff(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setComp(IDrawingMLImportCTComplementTransform value) {
		
	}
	
	@Override
	public void setGamma(IDrawingMLImportCTGammaTransform value) {
		
	}
	
	@Override
	public void setGray(IDrawingMLImportCTGrayscaleTransform value) {
		
	}
	
	@Override
	public void setGreen(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setGreenMod(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setGreenOff(IDrawingMLImportCTPercentage value) {
		
	}
	
	/**
	 * Hue differs from the other channels: the absolute value is a positive fixed angle, the
	 * modulation a positive percentage and the offset a plain angle; each is ignored.
	 */
	@Override
	public void setHue(IDrawingMLImportCTPositiveFixedAngle value) {
		
	}
	
	@Override
	public void setHueMod(IDrawingMLImportCTPositivePercentage value) {
		
	}
	
	@Override
	public void setHueOff(IDrawingMLImportCTAngle value) {
		
	}
	
	@Override
	public void setInv(IDrawingMLImportCTInverseTransform value) {
		
	}
	
	@Override
	public void setInvGamma(IDrawingMLImportCTInverseGammaTransform value) {
		
	}
	
	@Override
	public void setLum(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setLumMod(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setLumOff(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setRed(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setRedMod(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setRedOff(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setSat(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setSatMod(IDrawingMLImportCTPercentage value) {
		
	}
	
	@Override
	public void setSatOff(IDrawingMLImportCTPercentage value) {
		
	}
	
	/**
	 * Shade and tint share the positive fixed percentage type with alpha and are dropped likewise.
	 */
	@Override
	public void setShade(IDrawingMLImportCTPositiveFixedPercentage value) {
		
	}
	
	@Override
	public void setTint(IDrawingMLImportCTPositiveFixedPercentage value) {
		
	}
}
