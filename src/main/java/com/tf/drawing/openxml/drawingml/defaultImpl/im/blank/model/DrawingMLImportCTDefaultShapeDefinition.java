/*
 * Receives the parts of a default shape definition during DrawingML import: body properties, an
 * extension list, a list style, shape properties and a shape style. Every one of the five setters
 * drops its argument, and the class declares no fields. None of this data is kept on this object,
 * so calling the setters in any order, repeatedly or with null has no effect on its state.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;

/**
 * Each setter ignores its value, so shape properties, body properties, list style and style given
 * here do not become defaults anywhere through this object. The extension list is dropped in the
 * same way.
 */
public class DrawingMLImportCTDefaultShapeDefinition extends DrawingMLImportObject implements IDrawingMLImportCTDefaultShapeDefinition {

	/**
	 * Passes the factory and linker to the superclass unchanged; no method in this class calls on
	 * either of them.
	 */
	public DrawingMLImportCTDefaultShapeDefinition(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition#setBodyPr(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties)
	 */
	@Override
	public void setBodyPr(IDrawingMLImportCTTextBodyProperties value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
	 */
	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition#setLstStyle(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle)
	 */
	@Override
	public void setLstStyle(IDrawingMLImportCTTextListStyle value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition#setSpPr(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties)
	 */
	@Override
	public void setSpPr(IDrawingMLImportCTShapeProperties value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition#setStyle(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle)
	 */
	@Override
	public void setStyle(IDrawingMLImportCTShapeStyle value) {
		// ignore
	}

}
