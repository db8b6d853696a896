/*
 * Builds a DrawingMLCTPicture model object during import from three child elements: the non-visual
 * part, the blip fill and the shape properties. None of them is stored here. Each setter passes
 * this holder and the child to the object linker, so the linker alone determines how they attach
 * to the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPicture;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;

/**
 * impl class of element . his impl prxoy skeleton Object. see IDrawingMLImportCTPicture
 */
public class DrawingMLImportCTPicture extends DrawingMLImportThemeObject<DrawingMLCTPicture> implements IDrawingMLImportCTPicture {
	public DrawingMLImportCTPicture(IDrawingMLImportObjectFactory objFactory, IDrawingMLImportObjectLinker linker) {
		super(objFactory, linker);

		// create impl Object.
		implObject = new DrawingMLCTPicture();
	}

	// child elements are merged through the object linker.

	@Override
	public void setNvPicPr(IDrawingMLImportCTPictureNonVisual param) {
		// All three setters pass a null key. The type of the child argument is the only thing that
		// differs between the calls.
		getObjectLinker().mergeProperties(this, param, null);
	}

	@Override
	public void setBlipFill(IDrawingMLImportCTBlipFillProperties param) {
		getObjectLinker().mergeProperties(this, param, null);
	}

	@Override
	public void setSpPr(IDrawingMLImportCTShapeProperties param) {
		getObjectLinker().mergeProperties(this, param, null);
	}

}
