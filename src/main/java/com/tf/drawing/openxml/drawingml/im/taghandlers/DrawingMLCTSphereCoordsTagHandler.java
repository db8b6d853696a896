/*
 * Maps a sphere-coordinates element to a model object. It has no child elements, and start reads
 * the optional lat, lon and rev attributes, converting each with the positive fixed angle parser.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;

import org.xml.sax.Attributes;

/**
 * CT_SphereCoords
 */
public class DrawingMLCTSphereCoordsTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTSphereCoords>
{

	public DrawingMLCTSphereCoordsTagHandler(IDrawingMLImportObjectFactory OMFactory)
	{
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name)
	{
		// Child elements are never handled here, so nested content gets no handler.
		return null;
	}

	/**
	 * CT_SphereCoords
	 */
	@Override
	public void start(String tagName, Attributes attrs)
	{
		super.start(tagName, attrs);

		object = getFactory().createCTSphereCoords();

		// An absent attribute leaves its setter uncalled, so the object keeps whatever default the
		// factory gave it.
		if (attrs.getValue("lat") != null)
			object.setLat(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attrs
					.getValue("lat")));
		if (attrs.getValue("lon") != null)
			object.setLon(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attrs
					.getValue("lon")));
		if (attrs.getValue("rev") != null)
			object.setRev(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attrs
					.getValue("rev")));
	}

}
