/*
 * Import object for a font collection whose five setters and adders all ignore their arguments.
 * setLatin, setEa and setCs drop the text fonts, addFont drops each supplemental font, and
 * setExtLst drops the extension list. No state is kept and the linker is never called, so call
 * order and repeated or null arguments make no difference.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFontCollection. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection
 */
public class DrawingMLImportCTFontCollection extends DrawingMLImportObject implements IDrawingMLImportCTFontCollection {

	/**
	 * The factory and linker go only to the superclass; unlike the fill effect classes, no method
	 * here fetches the linker back.
	 */
	public DrawingMLImportCTFontCollection(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection#addFont(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont)
	 */
	public void addFont(IDrawingMLImportCTSupplementalFont importCTSupplementalFont) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection#setCs(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont)
	 */
	public void setCs(IDrawingMLImportCTTextFont importCTTextFont) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection#setEa(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont)
	 */
	public void setEa(IDrawingMLImportCTTextFont importCTTextFont) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection#setExtLst(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList)
	 */
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList importCTOfficeArtExtensionList) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontCollection#setLatin(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont)
	 */
	public void setLatin(IDrawingMLImportCTTextFont importCTTextFont) {
	}
}
