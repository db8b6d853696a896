/*
 * Turns a solid-colour fill element into a model object. start creates the object, getNewHandler
 * routes at most one colour-choice child through an EG colour-choice group handler, and
 * notifyElementEnd stores the group's result on the object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * CT_SolidColorFillProperties
 */
public class DrawingMLCTSolidColorFillPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTSolidColorFillProperties>
{

	/**
	 * Set once a child matches the colour-choice group; later children are then refused, so only
	 * the first colour is kept.
	 */
	private boolean isRead_EG_ColorChoice = false;

	public DrawingMLCTSolidColorFillPropertiesTagHandler(IDrawingMLImportObjectFactory OMFactory)
	{
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name)
	{
		if (!isRead_EG_ColorChoice) {
			DrawingMLEGColorChoiceTagHandler handler = new DrawingMLEGColorChoiceTagHandler(getFactory());
			DrawingMLTagHandler<?> result = handler.getHandler(name);
			if (result != null) {
				handler.setParent(this);
				// The group is started under "_EG_ColorChoice", the name notifyElementEnd checks,
				// with null attributes; the returned inner handler, not the group, parses the
				// child element itself.
				handler.start("_EG_ColorChoice", null);
				isRead_EG_ColorChoice = true;
				return result;
			}
		}

		return null;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler)
	{
		// Relies on start having assigned object, since only start creates it.
		if (name.compareTo("_EG_ColorChoice") == 0)
			object.setEGColorChoice((IDrawingMLImportEGColorChoice) tagHandler.getObject());
	}

	/**
	 * CT_SolidColorFillProperties
	 */
	@Override
	public void start(String tagName, Attributes attrs)
	{
		super.start(tagName, attrs);

		object = getFactory().createCTSolidColorFillProperties();
	}

}
