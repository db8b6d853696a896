/*
 * Import holder for an effect list. The constructor creates an empty DrawingMLCTEffectList. Each
 * of the eight setters, one per effect kind (blur, fill overlay, glow, inner shadow, outer shadow,
 * preset shadow, reflection, soft edge), forwards this holder and the given effect holder to the
 * object linker's mergeProperties, with null as the third argument. None of the setters writes to
 * the model directly, so attaching an effect to the list depends on the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectList;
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

public class DrawingMLImportCTEffectList extends
		DrawingMLImportThemeObject<DrawingMLCTEffectList> implements
		IDrawingMLImportCTEffectList {

	public DrawingMLImportCTEffectList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTEffectList();
	}

	@Override
	public void setBlur(IDrawingMLImportCTBlurEffect blur) {
		// All eight setters share this one call shape, and a new effect kind would follow the same
		// pattern with a setter that passes its holder to the linker.
		this.getObjectLinker().mergeProperties(this, blur, null);
	}

	@Override
	public void setFillOverlay(IDrawingMLImportCTFillOverlayEffect fillOverlay) {
		this.getObjectLinker().mergeProperties(this, fillOverlay, null);
	}

	@Override
	public void setGlow(IDrawingMLImportCTGlowEffect glow) {
		this.getObjectLinker().mergeProperties(this, glow, null);
	}

	@Override
	public void setInnerShdw(IDrawingMLImportCTInnerShadowEffect innerShdw) {
		this.getObjectLinker().mergeProperties(this, innerShdw, null);
	}

	@Override
	public void setOuterShdw(IDrawingMLImportCTOuterShadowEffect outerShdw) {
		this.getObjectLinker().mergeProperties(this, outerShdw, null);
	}

	@Override
	public void setPrstShdw(IDrawingMLImportCTPresetShadowEffect prstShdw) {
		this.getObjectLinker().mergeProperties(this, prstShdw, null);
	}

	@Override
	public void setReflection(IDrawingMLImportCTReflectionEffect reflection) {
		this.getObjectLinker().mergeProperties(this, reflection, null);
	}

	@Override
	public void setSoftEdge(IDrawingMLImportCTSoftEdgesEffect softEdge) {
		// Soft edge is handled exactly like the other effects. Calling a setter twice results in
		// two linker calls, and the holder itself neither rejects nor replaces the earlier one.
		this.getObjectLinker().mergeProperties(this, softEdge, null);
	}

}
