/*
 * Builds the picture import object factory for word-processing documents. The base factory gets a
 * WriteDrawingMLTheme over the given office style sheet for theme lookups.
 */
package com.tf.write.filter.docx.drawingml.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLSchemeColorGetter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;

public class WriteDrawingMLImportObjectFactory extends DrawingMLImportPictureObjectFactory {

	public WriteDrawingMLImportObjectFactory(IDrawingMLImportObjectLinker linker, IDrawingMLBlipManager blipManager,
			DrawingMLCTOfficeStyleSheet officeStyleSheet) {
		// Two separate theme instances are built over the same style sheet: one goes to the
		// factory and the other backs the scheme color getter.
		super(linker, blipManager, new WriteDrawingMLTheme(officeStyleSheet), new DrawingMLSchemeColorGetter(
				new WriteDrawingMLTheme(officeStyleSheet)));
	}
}
