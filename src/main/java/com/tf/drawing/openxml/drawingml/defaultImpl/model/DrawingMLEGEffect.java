/*
 * Holds one effect, chosen from many typed alternatives, in a single untyped field. Each setter
 * accepts one concrete effect type and overwrites that shared field. Calling several setters
 * therefore keeps just the last value, with no record of which setter ran. Callers read the value
 * back through getObject and must test its runtime type with instanceof to learn which effect is
 * present.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGEffect extends DrawingMLObject
{

	/**
	 * Shared by every setter and null until one is called, so getObject returns null for an
	 * element with no effect set.
	 */
	private Object object = null;

	/**
	 * Returns whatever the most recent setter stored, typed as Object; for example, after setBlur
	 * then setGlow it returns the glow instance.
	 */
	public Object getObject()
	{
		return object;
	}

	public void setAlphaBiLevel(DrawingMLCTAlphaBiLevelEffect object)
	{
		this.object = object;
	}

	public void setAlphaCeiling(DrawingMLCTAlphaCeilingEffect object)
	{
		this.object = object;
	}

	public void setAlphaFloor(DrawingMLCTAlphaFloorEffect object)
	{
		this.object = object;
	}

	public void setAlphaInv(DrawingMLCTAlphaInverseEffect object)
	{
		this.object = object;
	}

	public void setAlphaMod(DrawingMLCTAlphaModulateEffect object)
	{
		this.object = object;
	}

	public void setAlphaModFix(DrawingMLCTAlphaModulateFixedEffect object)
	{
		this.object = object;
	}

	public void setAlphaOutset(DrawingMLCTAlphaOutsetEffect object)
	{
		this.object = object;
	}

	public void setAlphaRepl(DrawingMLCTAlphaReplaceEffect object)
	{
		this.object = object;
	}

	public void setBiLevel(DrawingMLCTBiLevelEffect object)
	{
		this.object = object;
	}

	public void setBlend(DrawingMLCTBlendEffect object)
	{
		this.object = object;
	}

	public void setBlur(DrawingMLCTBlurEffect object)
	{
		this.object = object;
	}

	public void setClrChange(DrawingMLCTColorChangeEffect object)
	{
		this.object = object;
	}

	public void setClrRepl(DrawingMLCTColorReplaceEffect object)
	{
		this.object = object;
	}

	/**
	 * A container is stored exactly like a single effect, so a caller can tell it apart from a
	 * leaf effect only by its runtime type.
	 */
	public void setCont(DrawingMLCTEffectContainer object)
	{
		this.object = object;
	}

	public void setDuotone(DrawingMLCTDuotoneEffect object)
	{
		this.object = object;
	}

	public void setEffect(DrawingMLCTEffectReference object)
	{
		this.object = object;
	}

	public void setFill(DrawingMLCTFillEffect object)
	{
		this.object = object;
	}

	public void setFillOverlay(DrawingMLCTFillOverlayEffect object)
	{
		this.object = object;
	}

	public void setGlow(DrawingMLCTGlowEffect object)
	{
		this.object = object;
	}

	public void setGrayscl(DrawingMLCTGrayscaleEffect object)
	{
		this.object = object;
	}

	public void setHsl(DrawingMLCTHSLEffect object)
	{
		this.object = object;
	}

	public void setInnerShdw(DrawingMLCTInnerShadowEffect object)
	{
		this.object = object;
	}

	public void setLum(DrawingMLCTLuminanceEffect object)
	{
		this.object = object;
	}

	public void setOuterShdw(DrawingMLCTOuterShadowEffect object)
	{
		this.object = object;
	}

	public void setPrstShdw(DrawingMLCTPresetShadowEffect object)
	{
		this.object = object;
	}

	public void setReflection(DrawingMLCTReflectionEffect object)
	{
		this.object = object;
	}

	public void setRelOff(DrawingMLCTRelativeOffsetEffect object)
	{
		this.object = object;
	}

	public void setSoftEdge(DrawingMLCTSoftEdgesEffect object)
	{
		this.object = object;
	}

	public void setTint(DrawingMLCTTintEffect object)
	{
		this.object = object;
	}

	public void setXfrm(DrawingMLCTTransformEffect object)
	{
		this.object = object;
	}

}
