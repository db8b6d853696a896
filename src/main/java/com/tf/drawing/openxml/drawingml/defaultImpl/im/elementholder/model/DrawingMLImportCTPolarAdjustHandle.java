/*
 * Collects the data of a polar adjust handle during import into a DrawingMLCTPolarAdjustHandle
 * model object. The position child is the only part routed through the object linker. The radius
 * and angle limits and the two guide-name references are simple values, each written directly into
 * the model object by its own setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPolarAdjustHandle
 */
public class DrawingMLImportCTPolarAdjustHandle extends DrawingMLImportThemeObject<DrawingMLCTPolarAdjustHandle> implements
		IDrawingMLImportCTPolarAdjustHandle {
	public DrawingMLImportCTPolarAdjustHandle(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPolarAdjustHandle();
	}

	@Override
	public void setPos(IDrawingMLImportCTAdjPoint2D param) {
		// The position arrives as a separate holder object. So it is passed to the linker, with
		// this holder as its owner and a null key, instead of being set on the model.
		getObjectLinker().mergeProperties(this, param, null);
	}

	@Override
	public void setMaxR(DrawingMLSTAdjCoordinate param) {
		getImplObject().setMaxR(param);
	}

	@Override
	public void setMaxAng(DrawingMLSTAdjAngle param) {
		getImplObject().setMaxAng(param);
	}

	@Override
	public void setMinR(DrawingMLSTAdjCoordinate param) {
		getImplObject().setMinR(param);
	}

	@Override
	public void setMinAng(DrawingMLSTAdjAngle param) {
		getImplObject().setMinAng(param);
	}

	@Override
	public void setGdRefR(DrawingMLSTGeomGuideName param) {
		// setGdRefR and setGdRefAng take guide names rather than numbers, and they pass them to
		// the model as given.
		getImplObject().setGdRefR(param);
	}

	@Override
	public void setGdRefAng(DrawingMLSTGeomGuideName param) {
		getImplObject().setGdRefAng(param);
	}

}
