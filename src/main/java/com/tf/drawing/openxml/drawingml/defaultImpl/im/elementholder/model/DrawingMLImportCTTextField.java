/*
 * Holds a text field read during import in a DrawingMLCTTextField model. The id, field type and
 * text are stored on the model directly. The paragraph and run property children are passed as
 * holders to the object linker, with this holder as the target and a null name.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextField;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGuid;

public class DrawingMLImportCTTextField extends DrawingMLImportThemeObject<DrawingMLCTTextField> implements IDrawingMLImportCTTextField {

    public DrawingMLImportCTTextField(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextField();
    }

	@Override
	public void setId(DrawingMLSTGuid id) {
		getImplObject().setId(id);
	}

	/**
	 * Both property children pass null as the name, so only their argument types differ between
	 * the two merge calls.
	 */
	@Override
	public void setPPr(IDrawingMLImportCTTextParagraphProperties pPr) {
		getObjectLinker().mergeProperties(this, pPr, null);
	}

	@Override
	public void setRPr(IDrawingMLImportCTTextCharacterProperties rPr) {
		getObjectLinker().mergeProperties(this, rPr, null);
	}

	@Override
	public void setT(String t) {
		getImplObject().setT(t);
	}

	/**
	 * The type string is stored as given; it is not checked against any set of known field kinds
	 * here.
	 */
	@Override
	public void setType(String type) {
		getImplObject().setType(type);
	}

}
