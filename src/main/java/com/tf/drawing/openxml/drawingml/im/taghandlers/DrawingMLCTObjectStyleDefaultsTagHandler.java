/*
 * Builds the object style defaults model. start creates it through the factory, getNewHandler
 * hands out child handlers for spDef, lnDef, txDef and extLst, and notifyElementEnd stores each
 * finished child object through its setter. spDef, lnDef and txDef are all parsed by the same
 * default shape definition handler class; they differ only in which flag is set and which setter
 * receives the result. Each child tag is accepted at most once per handler instance.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

import org.xml.sax.Attributes;

/**
 * Object Style Defaults
 */
public class DrawingMLCTObjectStyleDefaultsTagHandler
							extends DrawingMLTagHandler<IDrawingMLImportCTObjectStyleDefaults> {

	/** spDef - Shape Default */
	private boolean isReadSpDef = false;
	/** lnDef - Line Default */
	private boolean isReadLnDef = false;
	/** txDef - Text Default */
	private boolean isReadTxDef = false;
	/** extLst - Extension List */
	private boolean isReadExtLst = false;
	
	/**
	 * Instantiates a new DrawingMLCTObjectStyleDefaults tag handler.
	 * @param objectFactory the object factory
	 */
	public DrawingMLCTObjectStyleDefaultsTagHandler(IDrawingMLImportObjectFactory objectFactory) {
		super(objectFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {

		DrawingMLTagHandler handler = null;
		// Example: a second spDef finds isReadSpDef already true, and since no other branch
		// matches its name, null is returned. An unknown tag also gives null.
		if(tagName.compareTo("spDef") == 0 && !isReadSpDef) { // spDef
			handler = new DrawingMLCTDefaultShapeDefinitionTagHandler(getFactory());
			handler.setParent(this);
			isReadSpDef = true;
			
		} else if(tagName.compareTo("lnDef") == 0 && !isReadLnDef) { // lnDef
			handler = new DrawingMLCTDefaultShapeDefinitionTagHandler(getFactory());
			handler.setParent(this);
			isReadLnDef = true;
			
		} else if(tagName.compareTo("txDef") == 0 && !isReadTxDef) { // txDef
			handler = new DrawingMLCTDefaultShapeDefinitionTagHandler(getFactory());
			handler.setParent(this);
			isReadTxDef = true;

		} else if(tagName.compareTo("extLst") == 0 && !isReadExtLst) { // extLst
			handler = new DrawingMLCTOfficeArtExtensionListTagHandler(getFactory());
			handler.setParent(this);
			isReadExtLst = true;
		}
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler childHandler) {

		// Each cast assumes the handler came from getNewHandler. Because all three defaults share
		// one type, the tag name alone decides which setter is used.
		if(tagName.compareTo("spDef") == 0) { // spDef
			object.setSpDef((IDrawingMLImportCTDefaultShapeDefinition)childHandler.getObject());
		}

		if(tagName.compareTo("lnDef") == 0) { // lnDef
			object.setLnDef((IDrawingMLImportCTDefaultShapeDefinition)childHandler.getObject());
		}
		
		if(tagName.compareTo("txDef") == 0) { // txDef
			object.setTxDef((IDrawingMLImportCTDefaultShapeDefinition)childHandler.getObject());
		}

		if(tagName.compareTo("extLst") == 0) { // extLst
			object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childHandler.getObject());
		}
	}
	
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);
		// No attributes are read. The model must exist before any notifyElementEnd call writes to
		// it.
		object = getFactory().createCTObjectStyleDefaults();
	}
}
