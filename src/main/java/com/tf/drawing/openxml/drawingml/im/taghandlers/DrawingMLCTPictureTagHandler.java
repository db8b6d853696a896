/*
 * Reads a picture element. start creates the model and reads no attributes. getNewHandler creates
 * handlers for the first nvPicPr, blipFill and spPr children, each guarded by its own flag.
 * notifyElementEnd stores each finished object as the non-visual properties, blip fill, or shape
 * properties of the picture.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTPictureTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPicture>
{
	/**
	 * One flag per child kind. A second element of the same name gets no handler, and the flags
	 * reset only with a new instance.
	 */
	private boolean isReadNvPicPr = false;
	private boolean isReadBlipFill = false;
	private boolean isReadSpPr = false;
	
	public DrawingMLCTPictureTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public void end(String tagName) 
	{
		// This only delegates to the base class and adds no behavior of its own.
		super.end(tagName);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		// The order of the checks does not matter, because the three names are distinct. Any
		// unmatched tag returns null.
		if (tagName.compareTo("nvPicPr") == 0 && !isReadNvPicPr)
		{
			handler = new DrawingMLCTPictureNonVisualTagHandler(getFactory());
			handler.setParent(this);
			isReadNvPicPr = true;
		} else if (tagName.compareTo("blipFill") == 0 && !isReadBlipFill)
		{
			handler = new DrawingMLCTBlipFillPropertiesTagHandler(getFactory());
			handler.setParent(this);
			isReadBlipFill = true;
		} else if (tagName.compareTo("spPr") == 0 && !isReadSpPr)
		{
			handler = new DrawingMLCTShapePropertiesTagHandler(getFactory());
			handler.setParent(this);
			isReadSpPr = true;
		}
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("nvPicPr") == 0)
		{
			// Each cast matches the handler type that getNewHandler creates for the same tag name.
			IDrawingMLImportCTPictureNonVisual obj = (IDrawingMLImportCTPictureNonVisual)handler.getObject();
			this.object.setNvPicPr(obj);
		} else if (tagName.compareTo("blipFill") == 0)
		{
			IDrawingMLImportCTBlipFillProperties obj = (IDrawingMLImportCTBlipFillProperties)handler.getObject();
			this.object.setBlipFill(obj);
		} else if (tagName.compareTo("spPr") == 0)
		{
			IDrawingMLImportCTShapeProperties obj = (IDrawingMLImportCTShapeProperties)handler.getObject();
			this.object.setSpPr(obj);
		}
		
	}
	
	@Override
	public void start(String tagName, Attributes attributes)
	{
		super.start(tagName, attributes);
		// notifyElementEnd writes into this model, so start must run before any child ends.
		object = this.getFactory().createCTPicture();
	}
}
