/*
 * Import holder for a default shape definition. The constructor gives it an empty
 * DrawingMLCTDefaultShapeDefinition. Each of the five child setters (text body properties,
 * extension list, list style, shape properties and shape style) does the same thing: it passes
 * this holder and the child holder to the object linker's mergeProperties with a null third
 * argument. No setter touches the model directly, so how each child ends up in the definition is
 * decided by the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;

public class DrawingMLImportCTDefaultShapeDefinition extends
		DrawingMLImportThemeObject<DrawingMLCTDefaultShapeDefinition> implements
		IDrawingMLImportCTDefaultShapeDefinition {

	public DrawingMLImportCTDefaultShapeDefinition(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		this.implObject = new DrawingMLCTDefaultShapeDefinition();

	}

	@Override
	public void setBodyPr(IDrawingMLImportCTTextBodyProperties bodyPr) {
		// The call is identical in all five setters, so only the child object itself tells the
		// linker which child element it is receiving.
		this.getObjectLinker().mergeProperties(this, bodyPr, null);
	}

	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
		this.getObjectLinker().mergeProperties(this, extLst, null);
	}

	@Override
	public void setLstStyle(IDrawingMLImportCTTextListStyle lstStyle) {
		this.getObjectLinker().mergeProperties(this, lstStyle, null);
	}

	@Override
	public void setSpPr(IDrawingMLImportCTShapeProperties spPr) {
		this.getObjectLinker().mergeProperties(this, spPr, null);
	}

	@Override
	public void setStyle(IDrawingMLImportCTShapeStyle style) {
		this.getObjectLinker().mergeProperties(this, style, null);
	}

}
