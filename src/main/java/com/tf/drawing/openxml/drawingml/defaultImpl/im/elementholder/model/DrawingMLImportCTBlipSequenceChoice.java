/*
 * Receives whichever image effect fills one slot of a blip's effect sequence during DrawingML
 * import. Each of the seventeen setters takes a holder for a different effect type and passes this
 * holder and that effect holder to the object linker with a null name, without touching the
 * DrawingMLCTBlipSequenceChoice model directly. The linker call is identical in every setter, so
 * only the type of the argument distinguishes the effects. None of the setters stores anything in
 * this class between calls.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHSLEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;

public class DrawingMLImportCTBlipSequenceChoice extends DrawingMLImportThemeObject<DrawingMLCTBlipSequenceChoice>
		implements IDrawingMLImportCTBlipSequenceChoice {

	/* constructors */
	public DrawingMLImportCTBlipSequenceChoice(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		// No setter in this class writes to this model directly; it is created here so the holder
		// has a model like the others.
		implObject = new DrawingMLCTBlipSequenceChoice();
	}

	/**
	 * No setter checks whether another effect was already supplied to this holder; each call is
	 * forwarded on its own, immediately.
	 */
	public void setAlphaBiLevel(IDrawingMLImportCTAlphaBiLevelEffect alphaBiLevel) {
		getObjectLinker().mergeProperties(this, alphaBiLevel, null);
	}

	public void setAlphaCeiling(IDrawingMLImportCTAlphaCeilingEffect alphaCeiling) {
		getObjectLinker().mergeProperties(this, alphaCeiling, null);
	}

	public void setAlphaFloor(IDrawingMLImportCTAlphaFloorEffect alphaFloor) {
		getObjectLinker().mergeProperties(this, alphaFloor, null);
	}

	public void setAlphaInv(IDrawingMLImportCTAlphaInverseEffect alphaInv) {
		getObjectLinker().mergeProperties(this, alphaInv, null);
	}

	public void setAlphaMod(IDrawingMLImportCTAlphaModulateEffect alphaMod) {
		getObjectLinker().mergeProperties(this, alphaMod, null);
	}

	public void setAlphaModFix(IDrawingMLImportCTAlphaModulateFixedEffect alphaModFix) {
		getObjectLinker().mergeProperties(this, alphaModFix, null);
	}

	public void setAlphaRepl(IDrawingMLImportCTAlphaReplaceEffect alphaRepl) {
		getObjectLinker().mergeProperties(this, alphaRepl, null);
	}

	/**
	 * The colour bi-level effect, distinct from the alpha bi-level effect above; both reach the
	 * linker the same way and differ only in the holder type passed.
	 */
	public void setBiLevel(IDrawingMLImportCTBiLevelEffect biLevel) {
		getObjectLinker().mergeProperties(this, biLevel, null);
	}

	public void setBlur(IDrawingMLImportCTBlurEffect blur) {
		getObjectLinker().mergeProperties(this, blur, null);
	}

	/**
	 * A colour change holder names its own from and to colours when it links them; this setter
	 * still passes a null name for the effect as a whole.
	 */
	public void setClrChange(IDrawingMLImportCTColorChangeEffect clrChange) {
		getObjectLinker().mergeProperties(this, clrChange, null);
	}

	public void setClrRepl(IDrawingMLImportCTColorReplaceEffect clrRepl) {
		getObjectLinker().mergeProperties(this, clrRepl, null);
	}

	public void setDuotone(IDrawingMLImportCTDuotoneEffect duotone) {
		getObjectLinker().mergeProperties(this, duotone, null);
	}

	public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect fillOverlay) {
		getObjectLinker().mergeProperties(this, fillOverlay, null);
	}

	/**
	 * Parameter names are not part of a Java method signature, so the spelling grayScl here has no
	 * effect on the interface method setGrayscl.
	 */
	public void setGrayscl(IDrawingMLImportCTGrayscaleEffect grayScl) {
		getObjectLinker().mergeProperties(this, grayScl, null);
	}

	public void setHsl(IDrawingMLImportCTHSLEffect hsl) {
		getObjectLinker().mergeProperties(this, hsl, null);
	}

	public void setLum(IDrawingMLImportCTLuminanceEffect lum) {
		getObjectLinker().mergeProperties(this, lum, null);
	}

	public void setTint(IDrawingMLImportCTTintEffect tint) {
		getObjectLinker().mergeProperties(this, tint, null);
	}

}
