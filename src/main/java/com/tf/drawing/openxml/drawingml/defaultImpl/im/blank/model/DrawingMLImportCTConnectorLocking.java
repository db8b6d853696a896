/*
 * Takes the place of connector locking data during DrawingML import; its one setter drops the
 * extension list it receives, so that content is not kept here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

/**
 * Holds no field for the extension list, so once setExtLst returns this object has no way to hand
 * the list back.
 */
public class DrawingMLImportCTConnectorLocking extends DrawingMLImportObject implements	IDrawingMLImportCTConnectorLocking {
	
	public DrawingMLImportCTConnectorLocking(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
	 */
	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
		// ignore
	}

}
