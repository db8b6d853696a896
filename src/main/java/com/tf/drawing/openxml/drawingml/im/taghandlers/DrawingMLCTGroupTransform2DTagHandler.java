/*
 * Reads a group transform element. start creates the model object and converts the rot, flipH and
 * flipV attributes. getNewHandler returns a point handler for off and chOff, and a positive-size
 * handler for ext and chExt. notifyElementEnd stores each finished child's object through the
 * matching setter. Four flags allow each of these child names only once.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;

import org.xml.sax.Attributes;

/**
 * <a:xfrm>
 * </a:xfrm>
 *      2D transform for grouped objects tag handler
 * <complexType name="CT_GroupTransform2D">
 * </complexType>
 */
public class DrawingMLCTGroupTransform2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGroupTransform2D> {
	/**
	 * Each flag turns true when its child name first gets a handler. A second element of the same
	 * name then gets null.
	 */
	private boolean isReadOff = false;
	private boolean isReadExt = false;
	private boolean isReadChOff = false;
	private boolean isReadChExt = false;

	public DrawingMLCTGroupTransform2DTagHandler(IDrawingMLImportObjectFactory iutils) {
		super(iutils);
	}


	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// Names are matched exactly, and any name outside the four returns null.
		if ((name.compareTo("off") == 0) && (isReadOff == false)) { // element
			result = new DrawingMLCTPoint2DTagHandler(getFactory());
			result.setParent(this);
			isReadOff = true;
		} else if ((name.compareTo("ext") == 0) && (isReadExt == false)) { // element
			result = new DrawingMLCTPositiveSize2DTagHandler(getFactory());
			result.setParent(this);
			isReadExt = true;
		} else if ((name.compareTo("chOff") == 0) && (isReadChOff == false)) { // element
			// chOff uses the same point handler type as off, so only the element name decides
			// which setter receives the result in notifyElementEnd.
			result = new DrawingMLCTPoint2DTagHandler(getFactory());
			result.setParent(this);
			isReadChOff = true;
		} else if ((name.compareTo("chExt") == 0) && (isReadChExt == false)) { // element
			result = new DrawingMLCTPositiveSize2DTagHandler(getFactory());
			result.setParent(this);
			isReadChExt = true;
		}
		
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// These casts rely on getNewHandler having paired off and chOff with point handlers, and
		// ext and chExt with size handlers. The four checks are independent ifs, so exactly one
		// matches for a given name.
		if ((name.compareTo("off") == 0)) { // element
			object.setOff((IDrawingMLImportCTPoint2D) handler.getObject());
		}
		if ((name.compareTo("ext") == 0)) { // element
			object.setExt((IDrawingMLImportCTPositiveSize2D) handler.getObject());
		}
		if ((name.compareTo("chOff") == 0)) { // element
			object.setChOff((IDrawingMLImportCTPoint2D) handler.getObject());
		}
		if ((name.compareTo("chExt") == 0)) { // element
			object.setChExt((IDrawingMLImportCTPositiveSize2D) handler.getObject());
		}
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTGroupTransform2D();
        // rot is converted by the angle handler's static converter and the flips by
        // stringToBoolean. Each setter runs only when its attribute is present.
        if (attributes.getValue("rot") != null) // att
        	object.setRot(DrawingMLSTAngleTagHandler.createObjectFromString(attributes.getValue("rot")));
        if (attributes.getValue("flipH") != null) // att
        	object.setFlipH(stringToBoolean(attributes.getValue("flipH")));
        if (attributes.getValue("flipV") != null) // att
        	object.setFlipV(stringToBoolean(attributes.getValue("flipV")));
	}

}
