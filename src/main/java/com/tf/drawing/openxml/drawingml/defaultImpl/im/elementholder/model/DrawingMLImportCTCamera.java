/*
 * Builds a DrawingMLCTCamera while importing DrawingML. Field of view, preset type and zoom are
 * simple values set on the model directly. The rotation arrives as a sphere-coordinates holder and
 * is handed to the object linker with this holder, so this class never sets the model's rotation
 * itself.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCamera;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetCameraType;

public class DrawingMLImportCTCamera extends DrawingMLImportThemeObject<DrawingMLCTCamera>
		implements IDrawingMLImportCTCamera {

	/* constructors */
	public DrawingMLImportCTCamera(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		implObject = new DrawingMLCTCamera();
	}

	public void setFov(DrawingMLSTFOVAngle fov) {
		getImplObject().setFov(fov);
	}

	public void setPrst(DrawingMLSTPresetCameraType prst) {
		getImplObject().setPrst(prst);
	}

	/**
	 * Unlike the three value setters, this one relies on the linker supplied at construction
	 * rather than on the model.
	 */
	public void setRot(IDrawingMLImportCTSphereCoords rot) {
		getObjectLinker().mergeProperties(this, rot, null);
	}

	public void setZoom(DrawingMLSTPositivePercentage zoom) {
		getImplObject().setZoom(zoom);
	}

}
