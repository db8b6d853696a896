package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_Effect complex type.
 */
public abstract interface IDrawingMLImportEGEffect extends IDrawingMLImportObject{

	/**
	 * Sets the value of the cont property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer} 
	 *            
	 */
	public abstract void setCont(IDrawingMLImportCTEffectContainer value);

	/**
	 * Sets the value of the effect property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference} 
	 *            
	 */
	public abstract void setEffect(IDrawingMLImportCTEffectReference value);

	/**
	 * Sets the value of the alphaBiLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect} 
	 *            
	 */
	public abstract void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect value);

	/**
	 * Sets the value of the alphaCeiling property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect} 
	 *            
	 */
	public abstract void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect value);

	/**
	 * Sets the value of the alphaFloor property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect} 
	 *            
	 */
	public abstract void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect value);

	/**
	 * Sets the value of the alphaInv property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect} 
	 *            
	 */
	public abstract void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect value);

	/**
	 * Sets the value of the alphaMod property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect} 
	 *            
	 */
	public abstract void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect value);

	/**
	 * Sets the value of the alphaModFix property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect} 
	 *            
	 */
	public abstract void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect value);

	/**
	 * Sets the value of the alphaOutset property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect} 
	 *            
	 */
	public abstract void setAlphaOutset(IDrawingMLImportCTAlphaOutsetEffect value);

	/**
	 * Sets the value of the alphaRepl property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect} 
	 *            
	 */
	public abstract void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect value);

	/**
	 * Sets the value of the biLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect} 
	 *            
	 */
	public abstract void setBiLevel(IDrawingMLImportCTBiLevelEffect value);

	/**
	 * Sets the value of the blend property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect} 
	 *            
	 */
	public abstract void setBlend(IDrawingMLImportCTBlendEffect value);

	/**
	 * Sets the value of the blur property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect} 
	 *            
	 */
	public abstract void setBlur(IDrawingMLImportCTBlurEffect value);

	/**
	 * Sets the value of the clrChange property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect} 
	 *            
	 */
	public abstract void setClrChange(IDrawingMLImportCTColorChangeEffect value);

	/**
	 * Sets the value of the clrRepl property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect} 
	 *            
	 */
	public abstract void setClrRepl(IDrawingMLImportCTColorReplaceEffect value);

	/**
	 * Sets the value of the duotone property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect} 
	 *            
	 */
	public abstract void setDuotone(IDrawingMLImportCTDuotoneEffect value);

	/**
	 * Sets the value of the fillOverlay property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect} 
	 *            
	 */
	public abstract void setFillOverlay(IDrawingMLImportCTFillOverlayEffect value);

	/**
	 * Sets the value of the glow property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect} 
	 *            
	 */
	public abstract void setGlow(IDrawingMLImportCTGlowEffect value);

	/**
	 * Sets the value of the grayscl property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect} 
	 *            
	 */
	public abstract void setGrayscl(IDrawingMLImportCTGrayscaleEffect value);

	/**
	 * Sets the value of the hsl property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect} 
	 *            
	 */
	public abstract void setHsl(IDrawingMLImportCTHSLEffect value);

	/**
	 * Sets the value of the innerShdw property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect} 
	 *            
	 */
	public abstract void setInnerShdw(IDrawingMLImportCTInnerShadowEffect value);

	/**
	 * Sets the value of the lum property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect} 
	 *            
	 */
	public abstract void setLum(IDrawingMLImportCTLuminanceEffect value);

	/**
	 * Sets the value of the outerShdw property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect} 
	 *            
	 */
	public abstract void setOuterShdw(IDrawingMLImportCTOuterShadowEffect value);

	/**
	 * Sets the value of the prstShdw property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect} 
	 *            
	 */
	public abstract void setPrstShdw(IDrawingMLImportCTPresetShadowEffect value);

	/**
	 * Sets the value of the reflection property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect} 
	 *            
	 */
	public abstract void setReflection(IDrawingMLImportCTReflectionEffect value);

	/**
	 * Sets the value of the relOff property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect} 
	 *            
	 */
	public abstract void setRelOff(IDrawingMLImportCTRelativeOffsetEffect value);

	/**
	 * Sets the value of the softEdge property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect} 
	 *            
	 */
	public abstract void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect value);

	/**
	 * Sets the value of the tint property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect} 
	 *            
	 */
	public abstract void setTint(IDrawingMLImportCTTintEffect value);

	/**
	 * Sets the value of the xfrm property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect} 
	 *            
	 */
	public abstract void setXfrm(IDrawingMLImportCTTransformEffect value);

	/**
	 * Sets the value of the fill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect} 
	 *            
	 */
	public abstract void setFill(IDrawingMLImportCTFillEffect value);
}
