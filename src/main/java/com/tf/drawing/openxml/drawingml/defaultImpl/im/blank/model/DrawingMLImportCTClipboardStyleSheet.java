/*
 * Marker type for a clipboard style sheet on import, with no setters or state of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTClipboardStyleSheet;

public class DrawingMLImportCTClipboardStyleSheet extends DrawingMLImportObject
                implements IDrawingMLImportCTClipboardStyleSheet {
	
	/**
	 * Being protected, it can be called only from this package or a subclass, and it passes null
	 * for both factory and linker.
	 */
	protected DrawingMLImportCTClipboardStyleSheet() {
		super(null, null);
	}
}
