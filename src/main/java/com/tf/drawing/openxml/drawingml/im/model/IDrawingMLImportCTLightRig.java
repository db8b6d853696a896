/*
 * Takes a rig type and a direction as simpletypes values, plus a rotation given as an
 * IDrawingMLImportCTSphereCoords object.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigDirection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigType;

public interface IDrawingMLImportCTLightRig extends IDrawingMLImportObject {
	public void setRig(DrawingMLSTLightRigType rig);
	public void setDir(DrawingMLSTLightRigDirection dir);
	/**
	 * setRot takes a sphere-coordinates object, not a single angle value.
	 */
	public void setRot(IDrawingMLImportCTSphereCoords object);
}
