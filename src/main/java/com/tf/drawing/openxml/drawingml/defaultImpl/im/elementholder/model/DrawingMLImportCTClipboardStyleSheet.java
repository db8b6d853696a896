/*
 * Holder for a clipboard style sheet with no setters; its only constructor is protected, so
 * instances come from subclasses or this package.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTClipboardStyleSheet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTClipboardStyleSheet;

public class DrawingMLImportCTClipboardStyleSheet extends DrawingMLImportThemeObject<DrawingMLCTClipboardStyleSheet>
		implements IDrawingMLImportCTClipboardStyleSheet {

	/* constructors */
	protected DrawingMLImportCTClipboardStyleSheet() {
		// Passes null for both the factory and the linker, and unlike the other holders assigns no
		// model object here.
		super(null, null);
	}

}
