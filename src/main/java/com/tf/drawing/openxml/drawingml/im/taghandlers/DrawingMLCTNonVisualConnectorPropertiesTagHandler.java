/*
 * Builds the non-visual connector properties model from a parsed element. start creates the empty
 * model through the factory, getNewHandler hands out a fresh child handler for each recognized
 * child tag, and notifyElementEnd stores the finished child's object through the matching setter.
 * start has to run before notifyElementEnd, because the model it assigns is what the setters write
 * to. Four per-instance flags let each child tag get a handler at most once per handler instance.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectorLocking;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualConnectorProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * NV Connector Properties
 */
public class DrawingMLCTNonVisualConnectorPropertiesTagHandler
		extends DrawingMLTagHandler<IDrawingMLImportCTNonVisualConnectorProperties> {

	/** cxnSpLocks - The set of locking properties for the connection shape. */
	private boolean isReadCxnSpLocks = false;
	/** stCxn - The start connection. */
	private boolean isReadStCxn = false;
	/** endCxn - End Connection */
	private boolean isReadEndCxn = false;
	/** extLst - Extension List */
	private boolean isReadExtLst = false;
	
	/**
	 * Instantiates a new DrawingMLCTNonVisualConnectorProperties tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTNonVisualConnectorPropertiesTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		
		DrawingMLTagHandler handler = null;
		
		// compareTo(...) == 0 is an exact, case-sensitive match. A repeated cxnSpLocks, stCxn,
		// endCxn or extLst, or any other tag, falls through every branch and null is returned.
		if (tagName.compareTo("cxnSpLocks") == 0 && !isReadCxnSpLocks) {// cxnSpLocks
			handler = new DrawingMLCTConnectorLockingTagHandler(getFactory());
			handler.setParent(this);
			isReadCxnSpLocks = true;
		} else if (tagName.compareTo("stCxn") == 0 && !isReadStCxn) {// stCxn
			handler = new DrawingMLCTConnectionTagHandler(getFactory());
			handler.setParent(this);
			isReadStCxn = true;
		} else if (tagName.compareTo("endCxn") == 0 && !isReadEndCxn) {// endCxn
			handler = new DrawingMLCTConnectionTagHandler(getFactory());
			handler.setParent(this);
			isReadEndCxn = true;
		} else if (tagName.compareTo("extLst") == 0 && !isReadExtLst) {// extLst
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);
			isReadExtLst = true;
		}
		
		return handler;
	}
	
	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {
		
		// cxnSpLocks
		if (tagName.compareTo("cxnSpLocks") == 0) {
			// The cast depends on getNewHandler having created the matching handler type for this
			// tag name.
			object.setCxnSpLocks((IDrawingMLImportCTConnectorLocking)childHandler.getObject());
		}
		
		// stCxn
		if (tagName.compareTo("stCxn") == 0) {
			object.setStCxn((IDrawingMLImportCTConnection)childHandler.getObject());
		}
		
		// endCxn
		if (tagName.compareTo("endCxn") == 0) {
			object.setEndCxn((IDrawingMLImportCTConnection)childHandler.getObject());
		}
		
		// extLst
		if (tagName.compareTo("extLst") == 0) {
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);
		// Created after super.start, replacing any earlier model held in object.
		object = getFactory().createCTNonVisualConnectorProperties();
	}
}
