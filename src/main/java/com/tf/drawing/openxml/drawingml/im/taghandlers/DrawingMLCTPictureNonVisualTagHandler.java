/*
 * Reads the non-visual part of a picture. start creates an empty model and reads no attributes.
 * getNewHandler creates one handler for the first cNvPr and one for the first cNvPicPr, and
 * notifyElementEnd stores each finished object on the model under the matching name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualPictureProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPictureNonVisual;

import org.xml.sax.Attributes;

public class DrawingMLCTPictureNonVisualTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPictureNonVisual>
{
	/**
	 * One flag per child name, so each of the two child kinds is parsed at most once per instance.
	 */
	private boolean isReadCNvPr = false;
	private boolean isReadCNvPicPr = false;

	public DrawingMLCTPictureNonVisualTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		// Repeats of either name, and any other tag, fall through and return null.
		if (tagName.compareTo("cNvPr") == 0 && !isReadCNvPr)
		{
			handler = new DrawingMLCTNonVisualDrawingPropsTagHandler(getFactory());
			handler.setParent(this);
			isReadCNvPr = true;
		} else if (tagName.compareTo("cNvPicPr") == 0 && !isReadCNvPicPr)
		{
			handler = new DrawingMLCTNonVisualPicturePropertiesTagHandler(getFactory());
			handler.setParent(this);
			isReadCNvPicPr = true;
		}
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("cNvPr") == 0)
		{
			// The cast matches the handler type created for cNvPr in getNewHandler.
			IDrawingMLImportCTNonVisualDrawingProps obj = (IDrawingMLImportCTNonVisualDrawingProps)handler.getObject();
			this.object.setCNvPr(obj);
		} else if (tagName.compareTo("cNvPicPr") == 0)
		{
			// Likewise, cNvPicPr only ever gets a non-visual picture properties handler.
			IDrawingMLImportCTNonVisualPictureProperties obj = (IDrawingMLImportCTNonVisualPictureProperties)handler.getObject();
			this.object.setCNvPicPr(obj);
		}
	}
	
	@Override
	public void start(String tagName, Attributes attributes)
	{
		super.start(tagName, attributes);
		// The model is created before any child ends, and no attributes are read for this element.
		object = this.getFactory().createCTPictureNonVisual();		
	}
	
}
