/*
 * Takes the direction, rig type and rotation of a light rig during DrawingML import and stores
 * none of them, since the three setters have empty bodies and no fields exist. The
 * sphere-coordinates object passed as rotation is neither linked nor merged, unlike the color
 * transforms in the HSL color class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigDirection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigType;

public class DrawingMLImportCTLightRig extends DrawingMLImportObject implements IDrawingMLImportCTLightRig {

	/**
	 * Forwards the factory and linker unchanged to the base class constructor.
	 */
	public DrawingMLImportCTLightRig(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDir(DrawingMLSTLightRigDirection val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRig(DrawingMLSTLightRigType val) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRot(IDrawingMLImportCTSphereCoords obj) {
	}

}
