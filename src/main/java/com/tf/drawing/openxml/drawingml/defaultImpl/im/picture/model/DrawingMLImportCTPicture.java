/*
 * Collects a picture element's properties into a shape context made by the factory. Blip fill and
 * shape properties go to the object linker with no key, and the linker merges them into this
 * object. Non-visual properties are ignored. getShapeContext sets shape type 75, the picture
 * frame, each time it is read.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;

public class DrawingMLImportCTPicture extends DrawingMLImportObject implements IDrawingMLImportCTPicture {
	private ShapeContext shapeContext = null;
	public DrawingMLImportCTPicture(DrawingMLImportPictureObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.shapeContext = importObjectFactory.createShapeContext();
	}
	/**
	 * The type is set on every read, not at construction, so it overrides any shape type written
	 * to the context between construction and the read.
	 */
	public ShapeContext getShapeContext() {
		// picture frame shape type
		shapeContext.setShapeType(75);
		return shapeContext;
	}	
	@Override
	public void setNvPicPr(IDrawingMLImportCTPictureNonVisual nvPicPr) {}
	@Override
	public void setBlipFill(IDrawingMLImportCTBlipFillProperties blipFill) {
		getObjectLinker().mergeProperties(this, blipFill, null);		
	}
	@Override
	public void setSpPr(IDrawingMLImportCTShapeProperties spPr) {		
		getObjectLinker().mergeProperties(this, spPr, null);
	}
}
