/*
 * Holds a uri string and the ordered list of imported objects found in its content, which
 * addObject appends to.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.List;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * CT_GraphicalObjectData of DrawingML.
 */
public class DrawingMLCTGraphicalObjectData extends DrawingMLObject {

	private String uri = null;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/** the imported objects of the content, in document order */
	private List<IDrawingMLImportObject> objectList = new ArrayList<IDrawingMLImportObject>();

	/**
	 * Returns the live list, not a copy, so a caller's changes alter this object's contents.
	 */
	public List<IDrawingMLImportObject> getObjectList() {
		return objectList;
	}

	public void addObject(IDrawingMLImportObject object) {
		objectList.add(object);
	}
}
