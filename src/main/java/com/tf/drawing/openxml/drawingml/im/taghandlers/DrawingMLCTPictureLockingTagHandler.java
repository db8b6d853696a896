/*
 * Reads picture locking settings. start creates the model and parses the optional noCrop flag.
 * getNewHandler gives the first extLst child an extension-list handler, and notifyElementEnd
 * stores that list on the model.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureLocking;

import org.xml.sax.Attributes;

public class DrawingMLCTPictureLockingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPictureLocking>
{
	/**
	 * Guards against a second extLst. The flag is per instance, so it resets for each new handler.
	 */
	private boolean isReadExtLst = false;
	
	public DrawingMLCTPictureLockingTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		if (tagName.compareTo("extLst") == 0 && !isReadExtLst)
		{
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);
			isReadExtLst = true;
		} 
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("extLst") == 0)
		{
			// The local variable named object shadows the inherited field, which is why the next
			// line must say this.object.
			IDrawingMLImportCTOfficeArtExtensionList object = (IDrawingMLImportCTOfficeArtExtensionList)handler.getObject();
			this.object.setExtLst(object);
		} 
	}

	@Override
	public void start(String tagName, Attributes attributes) 
	{
		super.start(tagName, attributes);
		object = this.getFactory().createCTPictureLocking();
		if (attributes.getValue("noCrop") != null)
		{
			// noCrop is converted by the inherited stringToBoolean only when the attribute is
			// present.
			object.setNoCrop(stringToBoolean(attributes.getValue("noCrop")));
		}
	}
	
}
