/*
 * Records picture-locking data during import in a DrawingMLCTPictureLocking model object.
 * setNoCrop copies its Boolean straight into the model, while the extension-list child goes
 * through the object linker with a null key.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPictureLocking;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPictureLocking
 */
public class DrawingMLImportCTPictureLocking extends DrawingMLImportThemeObject<DrawingMLCTPictureLocking> implements
		IDrawingMLImportCTPictureLocking {
	public DrawingMLImportCTPictureLocking(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPictureLocking();
	}

	@Override
	public void setNoCrop(Boolean param) {
		// The boxed Boolean is passed on unchanged, so a null argument reaches the model's
		// setNoCrop as null rather than being turned into false.
		getImplObject().setNoCrop(param);
	}

	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList param) {
		getObjectLinker().mergeProperties(this, param, null);
	}

}
