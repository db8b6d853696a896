/*
 * Receives a camera's preset type, field-of-view angle, zoom and rotation during import and
 * discards each of them without calling the linker, so camera settings passed to this object are
 * not kept.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetCameraType;

/**
 * (non-Javadoc)
 * 
 * @childElement rot - IDrawingMLImportCTSphereCoords : the element rot represents the
 *               CT_SphereCoords
 */
public class DrawingMLImportCTCamera extends DrawingMLImportObject implements
																IDrawingMLImportCTCamera {

	/**
	 * Factory and linker go unchanged to the superclass, and none of the setters here use them.
	 */
	public DrawingMLImportCTCamera(IDrawingMLImportObjectFactory blankObjectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(blankObjectFactory, objectLinker);
	}

	@Override
	public void setPrst(DrawingMLSTPresetCameraType value) {}

	@Override
	public void setFov(DrawingMLSTFOVAngle value) {}

	@Override
	public void setZoom(DrawingMLSTPositivePercentage value) {}

	/**
	 * The rotation arrives as an already-built sphere-coordinates object, yet it is dropped like
	 * the simple-typed attributes, and nothing is forwarded to the linker.
	 */
	@Override
	public void setRot(IDrawingMLImportCTSphereCoords value) {}
}
