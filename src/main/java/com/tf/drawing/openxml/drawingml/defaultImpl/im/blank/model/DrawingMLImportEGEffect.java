/*
 * Import target for an effect collection whose setters split into two behaviours. The alpha
 * bi-level, alpha ceiling and fixed alpha modulation setters hand this object and the received
 * effect to the object linker's mergeProperties, while the other twenty-seven setters drop their
 * argument. The linker is fetched through getObjectLinker on each of those three calls, so they
 * depend on the superclass providing one; the other setters never touch it. This class declares no
 * field, so any effect of a merge lies outside it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;

/**
 * Effect Collection
 */
public class DrawingMLImportEGEffect extends DrawingMLImportObject 
	implements IDrawingMLImportEGEffect {
	
	/**
	 * Forwards the factory and linker to the superclass; the three merging setters later reach the
	 * linker only through getObjectLinker, not through a field of this class.
	 */
	public DrawingMLImportEGEffect(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect value) {
		// Passes this collection as the first argument and the bi-level effect as the second, with
		// null as the third; what the merge copies is decided by the linker, not here.
		getObjectLinker().mergeProperties(this, value, null);
	}
	
	@Override
	public void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect value) {
		// Same call shape as the bi-level setter: this object, the ceiling effect and a null third
		// argument.
		getObjectLinker().mergeProperties(this, value, null);
	}
	
	/**
	 * From here on, apart from the fixed alpha modulation setter, the received effect is discarded
	 * without reaching the linker, so elements routed here leave nothing behind.
	 */
	@Override
	public void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect value) {
		
	}
	
	@Override
	public void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect value) {
		
	}
	
	/**
	 * Variable alpha modulation is ignored, in contrast to the fixed form handled by the next
	 * setter.
	 */
	@Override
	public void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect value) {
		
	}
	
	@Override
	public void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect value) {
		// The only merging setter besides the alpha bi-level and ceiling pair; it follows the same
		// argument pattern, including the null third argument.
		getObjectLinker().mergeProperties(this, value, null);
	}
	
	@Override
	public void setAlphaOutset(IDrawingMLImportCTAlphaOutsetEffect value) {
		
	}
	
	@Override
	public void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect value) {
		
	}
	
	@Override
	public void setBiLevel(IDrawingMLImportCTBiLevelEffect value) {
		
	}
	
	@Override
	public void setBlend(IDrawingMLImportCTBlendEffect value) {
		
	}
	
	@Override
	public void setBlur(IDrawingMLImportCTBlurEffect value) {
		
	}
	
	@Override
	public void setClrChange(IDrawingMLImportCTColorChangeEffect value) {
		
	}
	
	@Override
	public void setClrRepl(IDrawingMLImportCTColorReplaceEffect value) {
		
	}
	
	/**
	 * A nested effect container passed here is neither walked nor merged; its contents are lost
	 * along with it.
	 */
	@Override
	public void setCont(IDrawingMLImportCTEffectContainer value) {
		
	}
	
	@Override
	public void setDuotone(IDrawingMLImportCTDuotoneEffect value) {
		
	}
	
	/**
	 * An effect reference is dropped too, so no lookup of the referenced effect starts from this
	 * class.
	 */
	@Override
	public void setEffect(IDrawingMLImportCTEffectReference value) {
		
	}
	
	@Override
	public void setFill(IDrawingMLImportCTFillEffect value) {
		
	}
	
	@Override
	public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect value) {
		
	}
	
	@Override
	public void setGlow(IDrawingMLImportCTGlowEffect value) {
		
	}
	
	@Override
	public void setGrayscl(IDrawingMLImportCTGrayscaleEffect value) {
		
	}
	
	@Override
	public void setHsl(IDrawingMLImportCTHSLEffect value) {
		
	}
	
	@Override
	public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect value) {
		
	}
	
	@Override
	public void setLum(IDrawingMLImportCTLuminanceEffect value) {
		
	}
	
	@Override
	public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect value) {
		
	}
	
	@Override
	public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect value) {
		
	}
	
	@Override
	public void setReflection(IDrawingMLImportCTReflectionEffect value) {
		
	}
	
	@Override
	public void setRelOff(IDrawingMLImportCTRelativeOffsetEffect value) {
		
	}
	
	@Override
	public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect value) {
		
	}
	
	@Override
	public void setTint(IDrawingMLImportCTTintEffect value) {
		
	}
	
	/**
	 * The transform effect is the last setter and, like every setter after the fixed alpha
	 * modulation, ignores its value.
	 */
	@Override
	public void setXfrm(IDrawingMLImportCTTransformEffect value) {
		
	}
}
