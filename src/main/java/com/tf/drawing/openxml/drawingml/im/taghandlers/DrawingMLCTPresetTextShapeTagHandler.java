/*
 * Imports a preset text shape. start records the prst text-shape type on a new object, and one
 * avLst child is parsed by a guide-list handler. notifyElementEnd stores that handler's object as
 * the adjust-value list.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;

import org.xml.sax.Attributes;

/**
 * CT_PresetTextShape.
 * 
 */
public class DrawingMLCTPresetTextShapeTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPresetTextShape> {
	/**
	 * Becomes true once an avLst handler is handed out, so later avLst children receive null and
	 * only the first list is read.
	 */
	private boolean isReadAvLst = false;

	public DrawingMLCTPresetTextShapeTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler;

		if ((name.compareTo("avLst") == 0) && !isReadAvLst) {
			tagHandler = new DrawingMLCTGeomGuideListTagHandler(getFactory());
			// Parenting the child handler to this one is what lets its end be reported back
			// through notifyElementEnd.
			tagHandler.setParent(this);

			isReadAvLst = true;
		} else {
			tagHandler = null;
		}

		return tagHandler;
	}

	public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler) {
		if (name.compareTo("avLst") == 0) {
			// The cast holds because the only handler this class creates for avLst is the
			// guide-list handler.
			object.setAvLst((IDrawingMLImportCTGeomGuideList) sTagHandler.getObject());
		}
	}

	public void start(String name, Attributes attributes) {
		super.start(name, attributes);

		object = getFactory().createCTPresetTextShape();

		// prst uses the text-shape type parser, not the geometry shape-type parser used by preset
		// geometry.
		if (attributes.getValue("prst") != null) {
			object
					.setPrst(DrawingMLSTTextShapeTypeTagHandler
							.createObjectFromString(attributes.getValue("prst")));
		}
	}
}
