/*
 * Reads one text run element of a paragraph from XML. start has the factory create the run object.
 * getNewHandler builds a handler for the first r, br or fld child. notifyElementEnd stores that
 * child's object through setR, setBr or setFld before delegating to the base class. The
 * isReadObject flag restricts each instance to a single run, line break or field.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextRunTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextRun> {

    public DrawingMLEGTextRunTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Set by the first recognised child and never cleared in this class, so one instance creates
     * at most one child handler.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Every child after the first known one returns null. For example, r then br then fld
		// gives a handler only for r. An unknown name returns null without setting the flag.
		if(! isReadObject) {
			if(name.compareTo("r") == 0) {
				handler = new DrawingMLCTRegularTextRunTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("br") == 0) {
				handler = new DrawingMLCTTextLineBreakTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("fld") == 0) {
				handler = new DrawingMLCTTextFieldTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
    	
    	// Null when the name is not r, br or fld, or when a child was already taken.
    	return	handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// The names are short and matched exactly, so a similar name such as rPr does not match
		// here. Each cast relies on the handler built for that name, and object must already be
		// set by start.
		if(name.compareTo("r") == 0) {
			object.setR((IDrawingMLImportCTRegularTextRun) childHandler.getObject());
		} 
		if(name.compareTo("br") == 0) {
			object.setBr((IDrawingMLImportCTTextLineBreak) childHandler.getObject());
		} 
		if(name.compareTo("fld") == 0) {
			object.setFld((IDrawingMLImportCTTextField) childHandler.getObject());
		} 

		// delegate
		super.notifyElementEnd(name, childHandler);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler
     * #start(java.lang.String, org.xml.sax.Attributes)
     */
    public void start(String name, Attributes attributes) {
        // delegate
        super.start(name, attributes);

        // create
        object = getFactory().createEGTextRun();
    }

}
