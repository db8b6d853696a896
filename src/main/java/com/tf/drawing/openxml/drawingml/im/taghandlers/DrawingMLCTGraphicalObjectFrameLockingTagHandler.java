/*
 * Reads a graphic frame locking element into a model object. start creates the object through the
 * factory and copies whichever of the six boolean lock attributes are present. The only child
 * accepted is extLst, which an extension-list handler parses; its result is stored in
 * notifyElementEnd when that child ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectFrameLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

public class DrawingMLCTGraphicalObjectFrameLockingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGraphicalObjectFrameLocking> {
	/**
	 * Turns true once the first extLst child has been given a handler, so a later extLst sibling
	 * gets null.
	 */
	private boolean isReadExtLst = false;

	public DrawingMLCTGraphicalObjectFrameLockingTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}


	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// Any other name, or a repeated extLst, falls through and returns null.
		if ((name.compareTo("extLst") == 0) && (isReadExtLst == false)) { // element
			result = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			result.setParent(this);
			isReadExtLst = true;
		}
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// Only extLst results are stored, and ends reported for any other name are ignored.
		if ((name.compareTo("extLst") == 0)) { // element
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList) handler.getObject());
		}
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTGraphicalObjectFrameLocking();
        // Each attribute goes through the inherited stringToBoolean only when present. An absent
        // attribute leaves its setter uncalled, so the model keeps whatever value it already
        // holds.
        if (attributes.getValue("noGrp") != null) // att
        	object.setNoGrp(stringToBoolean(attributes.getValue("noGrp")));
        if (attributes.getValue("noDrilldown") != null) // att
        	object.setNoDrilldown(stringToBoolean(attributes.getValue("noDrilldown")));
        if (attributes.getValue("noSelect") != null) // att
        	object.setNoSelect(stringToBoolean(attributes.getValue("noSelect")));
        if (attributes.getValue("noChangeAspect") != null) // att
        	object.setNoChangeAspect(stringToBoolean(attributes.getValue("noChangeAspect")));
        if (attributes.getValue("noMove") != null) // att
        	object.setNoMove(stringToBoolean(attributes.getValue("noMove")));
        if (attributes.getValue("noResize") != null) // att
        	object.setNoResize(stringToBoolean(attributes.getValue("noResize")));
	}

}
