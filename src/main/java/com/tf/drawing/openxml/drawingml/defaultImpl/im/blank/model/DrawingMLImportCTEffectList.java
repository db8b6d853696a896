/*
 * Receives each kind of effect a DrawingML effect list may hold during import: blur, fill overlay,
 * glow, inner and outer shadow, preset shadow, reflection and soft edges. Each of the eight
 * setters drops its argument, and the class declares no fields. No effect reaches the imported
 * result through this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;

/**
 * Because every setter ignores its value, the order of calls, repeats and null arguments make no
 * difference. An effect list built here behaves the same whether it held no effects or all eight.
 * A change to keep one effect would need a field and a setter body here.
 */
public class DrawingMLImportCTEffectList extends DrawingMLImportObject implements IDrawingMLImportCTEffectList {
	
	/**
	 * Passes the factory and linker to the superclass unchanged; the setters below make no use of
	 * either.
	 */
	public DrawingMLImportCTEffectList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setBlur(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect)
	 */
	@Override
	public void setBlur(IDrawingMLImportCTBlurEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setFillOverlay(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect)
	 */
	@Override
	public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setGlow(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect)
	 */
	@Override
	public void setGlow(IDrawingMLImportCTGlowEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setInnerShdw(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect)
	 */
	@Override
	public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setOuterShdw(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect)
	 */
	@Override
	public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setPrstShdw(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect)
	 */
	@Override
	public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setReflection(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect)
	 */
	@Override
	public void setReflection(IDrawingMLImportCTReflectionEffect value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList#setSoftEdge(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect)
	 */
	@Override
	public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect value) {
		// ignore
	}

}
