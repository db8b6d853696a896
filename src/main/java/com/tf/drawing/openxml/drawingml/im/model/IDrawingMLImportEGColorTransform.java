package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_ColorTransform complex type.
 */
public abstract interface IDrawingMLImportEGColorTransform extends IDrawingMLImportObject{

	/**
	 * Sets the value of the tint property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage} 
	 *            
	 */
	public abstract void setTint(IDrawingMLImportCTPositiveFixedPercentage value);

	/**
	 * Sets the value of the shade property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage} 
	 *            
	 */
	public abstract void setShade(IDrawingMLImportCTPositiveFixedPercentage value);

	/**
	 * Sets the value of the comp property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform} 
	 *            
	 */
	public abstract void setComp(IDrawingMLImportCTComplementTransform value);

	/**
	 * Sets the value of the inv property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform} 
	 *            
	 */
	public abstract void setInv(IDrawingMLImportCTInverseTransform value);

	/**
	 * Sets the value of the gray property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform} 
	 *            
	 */
	public abstract void setGray(IDrawingMLImportCTGrayscaleTransform value);

	/**
	 * Sets the value of the alpha property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage} 
	 *            
	 */
	public abstract void setAlpha(IDrawingMLImportCTPositiveFixedPercentage value);

	/**
	 * Sets the value of the alphaOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage} 
	 *            
	 */
	public abstract void setAlphaOff(IDrawingMLImportCTFixedPercentage value);

	/**
	 * Sets the value of the alphaMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage} 
	 *            
	 */
	public abstract void setAlphaMod(IDrawingMLImportCTPositivePercentage value);

	/**
	 * Sets the value of the hue property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle} 
	 *            
	 */
	public abstract void setHue(IDrawingMLImportCTPositiveFixedAngle value);

	/**
	 * Sets the value of the hueOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle} 
	 *            
	 */
	public abstract void setHueOff(IDrawingMLImportCTAngle value);

	/**
	 * Sets the value of the hueMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage} 
	 *            
	 */
	public abstract void setHueMod(IDrawingMLImportCTPositivePercentage value);

	/**
	 * Sets the value of the sat property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setSat(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the satOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setSatOff(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the satMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setSatMod(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the lum property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setLum(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the lumOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setLumOff(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the lumMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setLumMod(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the red property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setRed(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the redOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setRedOff(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the redMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setRedMod(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the green property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setGreen(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the greenOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setGreenOff(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the greenMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setGreenMod(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the blue property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setBlue(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the blueOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setBlueOff(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the blueMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage} 
	 *            
	 */
	public abstract void setBlueMod(IDrawingMLImportCTPercentage value);

	/**
	 * Sets the value of the gamma property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform} 
	 *            
	 */
	public abstract void setGamma(IDrawingMLImportCTGammaTransform value);

	/**
	 * Sets the value of the invGamma property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform} 
	 *            
	 */
	public abstract void setInvGamma(IDrawingMLImportCTInverseGammaTransform value);

}
