/*
 * Receives the parts of a custom 2D geometry during DrawingML import: adjust handles, two guide
 * lists, connection sites, paths and a rectangle. Each setter drops its argument, and the class
 * declares no fields. Nothing that reaches this object is carried into the imported result. The
 * setters can therefore be called in any order, more than once, or with null, and the object stays
 * as it was constructed.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

/**
 * setAvLst and setGdLst take the same guide list type and are handled alike, so here the two lists
 * are not told apart. setCxnLst, setAhLst, setPathLst and setRect also drop their values, so the
 * geometry built from this object has no paths, handles or connection sites from the source.
 */
public class DrawingMLImportCTCustomGeometry2D extends DrawingMLImportObject implements IDrawingMLImportCTCustomGeometry2D {
	
	/**
	 * Receives the factory and linker and passes them to the superclass; none of the setters here
	 * use them.
	 */
	public DrawingMLImportCTCustomGeometry2D(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setAhLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList)
	 */
	@Override
	public void setAhLst(IDrawingMLImportCTAdjustHandleList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setAvLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList)
	 */
	@Override
	public void setAvLst(IDrawingMLImportCTGeomGuideList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setCxnLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList)
	 */
	@Override
	public void setCxnLst(IDrawingMLImportCTConnectionSiteList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setGdLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList)
	 */
	@Override
	public void setGdLst(IDrawingMLImportCTGeomGuideList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setPathLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList)
	 */
	@Override
	public void setPathLst(IDrawingMLImportCTPath2DList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D#setRect(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect)
	 */
	@Override
	public void setRect(IDrawingMLImportCTGeomRect value) {
		// ignore
	}

}
