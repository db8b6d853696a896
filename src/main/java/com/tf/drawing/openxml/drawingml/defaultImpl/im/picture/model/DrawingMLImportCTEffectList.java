/*
 * Reads a DrawingML effect list during import. Only the outer shadow and preset shadow setters
 * act. Each passes its child effect to the object linker's mergeProperties, with this object as
 * the target and no property name. The blur, fill overlay, glow, inner shadow, reflection and soft
 * edge setters take their argument and do nothing with it. getShapeContext returns the one context
 * made in the constructor; no setter replaces it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;

public class DrawingMLImportCTEffectList extends DrawingMLImportObject
		implements IDrawingMLImportCTEffectList {
	private ShapeContext shapeContext = null;

	public DrawingMLImportCTEffectList(
			DrawingMLImportPictureObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
		// The context is made before any child setter can run, so every merge call sees the same
		// instance.
		shapeContext = objectFactory.createShapeContext();
	}

	/**
	 * Returns a shape context.
	 * 
	 * @return A shape context.
	 * @see com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTEffectList#getShapeContext()
	 */
	public ShapeContext getShapeContext() {
		return shapeContext;
	}

	/**
	 * This setter and the other empty ones (fill overlay, glow, inner shadow, reflection, soft
	 * edge) record nothing, so these effects never reach the shape context.
	 */
	@Override
	public void setBlur(IDrawingMLImportCTBlurEffect blur) {
	}

	@Override
	public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect fillOverlay) {
	}

	@Override
	public void setGlow(IDrawingMLImportCTGlowEffect glow) {
	}

	@Override
	public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect innerShdw) {
	}

	/**
	 * The instance of a outerShdow, if the effect list sets the shadow of a
	 * shape.
	 * 
	 * @param outerShdw
	 *            outerShdw
	 */
	@Override
	public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect outerShdw) {
		// This is general routine the effect lists
		getObjectLinker().mergeProperties(this, outerShdw, null);
	}

	/**
	 * Preset shadows go through the same merge call as outer shadows, with this object as the
	 * target.
	 */
	@Override
	public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect prstShdw) {
		// This is general routine the effect lists
		getObjectLinker().mergeProperties(this, prstShdw, null);
	}

	@Override
	public void setReflection(IDrawingMLImportCTReflectionEffect reflection) {
	}

	@Override
	public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect softEdge) {
	}

}
