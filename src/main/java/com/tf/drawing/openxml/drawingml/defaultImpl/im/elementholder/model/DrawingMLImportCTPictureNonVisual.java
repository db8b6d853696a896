/*
 * Gathers the non-visual part of a picture during import into a DrawingMLCTPictureNonVisual model
 * object. It has no simple values of its own. The two children that setCNvPr and setCNvPicPr
 * receive are both handed to the object linker together with this holder, and the linker decides
 * how they attach.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPictureNonVisual
 */
public class DrawingMLImportCTPictureNonVisual extends DrawingMLImportThemeObject<DrawingMLCTPictureNonVisual> implements
		IDrawingMLImportCTPictureNonVisual {
	public DrawingMLImportCTPictureNonVisual(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPictureNonVisual();
	}

	// child elements are merged through the object linker.

	@Override
	public void setCNvPr(IDrawingMLImportCTNonVisualDrawingProps param) {
		// Passing this as the first argument gives the linker the holder that owns the child; the
		// third argument is null in both setters.
		getObjectLinker().mergeProperties(this, param, null);
	}

	@Override
	public void setCNvPicPr(IDrawingMLImportCTNonVisualPictureProperties param) {
		getObjectLinker().mergeProperties(this, param, null);
	}

}
