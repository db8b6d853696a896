/*
 * Carries a preset shadow into a shadow format context made by the factory. The preset value is
 * stored as it is. The direction is converted to degrees, and the distance is stored as the raw
 * coordinate value. The shadow color choice goes to the object linker with no key, and the linker
 * merges it into this object. Each setter writes its own field of the context, so the setters can
 * be called in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

public class DrawingMLImportCTPresetShadowEffect extends DrawingMLImportObject implements IDrawingMLImportCTPresetShadowEffect {
	private ShadowFormatContext shadowFormatContext = null;
	public DrawingMLImportCTPresetShadowEffect(DrawingMLImportPictureObjectFactory importObjectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		shadowFormatContext = importObjectFactory.createShadowFormatContext();
	}
	public ShadowFormatContext getShadowFormatContext() {
		return shadowFormatContext;
	}
	@Override
	public void setPrst(DrawingMLSTPresetShadowVal drawingMLSTPresetShadowVal) {
		// The preset enum is passed through unchanged; the context decides what it means.
		this.getShadowFormatContext().setPresetShadow(drawingMLSTPresetShadowVal);		
	}
	@Override
	public void setDir(DrawingMLSTPositiveFixedAngle positiveFixedAngle) {
		// The direction is passed in degrees, through getValueInDegree, and not as the angle's
		// stored value.
		this.getShadowFormatContext().setDirection(positiveFixedAngle.getValue().getValueInDegree());
	}
	@Override
	public void setDist(DrawingMLSTPositiveCoordinate positiveCoordinate) {
		// The distance keeps the coordinate's own unit; no conversion happens here.
		this.getShadowFormatContext().setDistance(positiveCoordinate.getValue());
	}
	@Override
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {
		getObjectLinker().mergeProperties(this, egColorChoice, null);
	}
}
