/*
 * Builds a fill-mode model object with the same handler pattern. start creates the object from the
 * factory, getNewHandler gives the first tile or stretch child its own handler, and
 * notifyElementEnd stores that child's object through setTile or setStretch.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGFillModePropertiesTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGFillModeProperties>
{
	/**
	 * This field is private and never reset in this class, so only the first of tile or stretch is
	 * parsed. Any later child gets null.
	 */
	private boolean isReadObject = false;
	
	public DrawingMLEGFillModePropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}
	
	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		DrawingMLTagHandler nextHandler = null;
		
		// Unknown names leave the flag false and return null, so a recognised child that comes
		// later is still accepted.
		if (this.isReadObject == false) {
			
			if (tagName.compareTo("tile") == 0) {
				DrawingMLCTTileInfoPropertiesTagHandler handler = new DrawingMLCTTileInfoPropertiesTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
			else if (tagName.compareTo("stretch") == 0) {
				DrawingMLCTStretchInfoPropertiesTagHandler handler = new DrawingMLCTStretchInfoPropertiesTagHandler(this.getFactory());
				handler.setParent(this);
				nextHandler = (DrawingMLTagHandler) handler;
				this.isReadObject = true;
			}
		}
		
		return nextHandler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {
		// This step requires start to have created this.object. Each cast must match the handler
		// type chosen for that name in getNewHandler.
		if (tagName.compareTo("tile") == 0) {
			this.object.setTile((IDrawingMLImportCTTileInfoProperties)handler.getObject());
		}
		
		if (tagName.compareTo("stretch") == 0) {
			this.object.setStretch((IDrawingMLImportCTStretchInfoProperties)handler.getObject());
		}
		
		super.notifyElementEnd(tagName, handler);
	}
	
	@Override
	public void start(String tagName, Attributes srcAttr) {
		super.start(tagName, srcAttr);
		
		// The object is created after super.start, once per start call, and the flag is not reset
		// here.
		this.object = this.getFactory().createEGFillModeProperties();
	}

}
