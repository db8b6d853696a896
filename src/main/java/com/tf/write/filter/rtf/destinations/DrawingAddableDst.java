package com.tf.write.filter.rtf.destinations;

import com.tf.drawing.IDrawingContainer;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.vml.IPictContent;

/**
 * A destination that pictures, shapes and OLE objects land in (the paragraph text): the
 * picture destinations hand over what they built.
 */
public abstract class DrawingAddableDst extends Destination {

	public DrawingAddableDst(RTFReader reader) {
		super(reader);
	}

	/** adds a picture or shape as a run */
	public abstract void addDrawingObject(IPictContent content);

	/** adds an OLE object to the picture being built */
	public abstract void addObject(IObjectElt elt);

	/** the drawing page of the destination: the body's or the headers' */
	public abstract IDrawingContainer getDgContainer();

	public abstract boolean isInHdr();
}
