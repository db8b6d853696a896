/*
 * Builds a path choice model that holds a single drawing command. getNewHandler maps six element
 * names (close, moveTo, lnTo, arcTo, quadBezTo, cubicBezTo) to the handler for that command and
 * sets the one flag. notifyElementEnd stores the finished command in the setter of the same name,
 * then passes the event to the container base class. start creates the model, so it has to run
 * before notifyElementEnd writes into it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DChoiceTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportCTPath2DChoice> {

	/**
	 * Set by whichever recognized command comes first, after which every name returns null.
	 * Unrecognized names leave it false.
	 */
	private boolean isReadObject = false;

	public DrawingMLCTPath2DChoiceTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler = null;
		
		// a choice holds exactly one path command
		if(!this.isReadObject) {
			// For example, with children moveTo then lnTo, moveTo gets a handler and sets the
			// flag, so lnTo gets null.
			if(name.compareTo("close") == 0) {
				tagHandler = new DrawingMLCTPath2DCloseTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			} else if(name.compareTo("moveTo") == 0) {
				tagHandler = new DrawingMLCTPath2DMoveToTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			} else if(name.compareTo("lnTo") == 0) {
				tagHandler = new DrawingMLCTPath2DLineToTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			} else if(name.compareTo("arcTo") == 0) {
				tagHandler = new DrawingMLCTPath2DArcToTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			} else if(name.compareTo("quadBezTo") == 0) {
				tagHandler = new DrawingMLCTPath2DQuadBezierToTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			} else if(name.compareTo("cubicBezTo") == 0) {
				tagHandler = new DrawingMLCTPath2DCubicBezierToTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadObject = true;
			}
		}
		
		return tagHandler;		
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// Unlike getNewHandler, this does not check isReadObject. It sets whichever field matches
		// the name it is given.
		if(name.compareTo("close") == 0) {
			this.object.setClose((IDrawingMLImportCTPath2DClose)handler.getObject());
		}
		if(name.compareTo("moveTo") == 0) {
			this.object.setMoveTo((IDrawingMLImportCTPath2DMoveTo)handler.getObject());
		}
		if(name.compareTo("lnTo") == 0) {
			this.object.setLnTo((IDrawingMLImportCTPath2DLineTo)handler.getObject());
		}
		if(name.compareTo("arcTo") == 0) {
			this.object.setArcTo((IDrawingMLImportCTPath2DArcTo)handler.getObject());
		}
		if(name.compareTo("quadBezTo") == 0) {
			this.object.setQuadBezTo((IDrawingMLImportCTPath2DQuadBezierTo)handler.getObject());
		}
		if(name.compareTo("cubicBezTo") == 0) {
			this.object.setCubicBezTo((IDrawingMLImportCTPath2DCubicBezierTo)handler.getObject());
		}
		// The base class is called after the field is set, so it sees the event once this model
		// already holds the command.
		super.notifyElementEnd(name, handler);
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		// No attributes are read for a choice.
		this.object = getFactory().createCTPath2DChoice();
	}
}
