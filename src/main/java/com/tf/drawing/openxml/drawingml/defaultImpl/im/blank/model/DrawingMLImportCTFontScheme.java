/*
 * Import object for a font scheme whose four setters ignore their arguments: the name, the major
 * and minor font collections and the extension list are all dropped. Because nothing is stored,
 * font collections built for this scheme cannot be reached from it. Calls may arrive in any order,
 * or with null, without effect.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFontScheme. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme
 */
public class DrawingMLImportCTFontScheme extends DrawingMLImportObject implements IDrawingMLImportCTFontScheme {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTFontScheme(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Hands the factory and linker to the superclass and does nothing else; no setter here
		// uses either.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList officeArtExtensionList) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme#setMajorFont(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection)
	 */
	public void setMajorFont(IDrawingMLImportCTFontCollection majorIDrawingMLImportCTFontCollection) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme#setMinorFont(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection)
	 */
	public void setMinorFont(IDrawingMLImportCTFontCollection minorIDrawingMLImportCTFontCollection) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontScheme#setName(java.lang.String)
	 */
	public void setName(String name) {
	}
}
