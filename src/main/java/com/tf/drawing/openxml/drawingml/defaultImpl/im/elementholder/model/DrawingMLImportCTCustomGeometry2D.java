/*
 * Gathers the parts of a custom 2D geometry during import for a DrawingMLCTCustomGeometry2D model
 * created in the constructor. All six setters are nested holders and are passed to the object
 * linker. None of them writes to the model directly. Two of them, the adjust-value list and the
 * guide list, share one holder type, so they pass property names. The other four pass null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

public class DrawingMLImportCTCustomGeometry2D extends
        DrawingMLImportThemeObject<DrawingMLCTCustomGeometry2D> implements
        IDrawingMLImportCTCustomGeometry2D {

	public DrawingMLImportCTCustomGeometry2D(IDrawingMLImportObjectFactory fac, IDrawingMLImportObjectLinker linker) {
		super(fac, linker);

		// The model is assigned after super(), as in the other holders of this package.
		implObject = new DrawingMLCTCustomGeometry2D();
	}

	@Override
	public void setAhLst(IDrawingMLImportCTAdjustHandleList ahLst) {
		// The adjust handle list has a type of its own, so null is enough for the linker to place
		// it.
		getObjectLinker().mergeProperties(this, ahLst, null);
	}

	@Override
	public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {
		// avLst and gdLst are both IDrawingMLImportCTGeomGuideList. The string "avLst" here and
		// "gdLst" below is the only argument that separates the two, so swapping them would file
		// adjust values as guides.
		getObjectLinker().mergeProperties(this, avLst, "avLst");
	}

	@Override
	public void setCxnLst(IDrawingMLImportCTConnectionSiteList cxnLst) {
		// The connection site list is passed with a null name, since its type alone identifies it.
		getObjectLinker().mergeProperties(this, cxnLst, null);
	}

	@Override
	public void setGdLst(IDrawingMLImportCTGeomGuideList gdLst) {
		getObjectLinker().mergeProperties(this, gdLst, "gdLst");
	}

	@Override
	public void setPathLst(IDrawingMLImportCTPath2DList pathLst) {
		// The path list and the text rectangle below each have a unique type and pass null as the
		// name.
		getObjectLinker().mergeProperties(this, pathLst, null);
	}

	@Override
	public void setRect(IDrawingMLImportCTGeomRect rect) {
		getObjectLinker().mergeProperties(this, rect, null);
	}
}
