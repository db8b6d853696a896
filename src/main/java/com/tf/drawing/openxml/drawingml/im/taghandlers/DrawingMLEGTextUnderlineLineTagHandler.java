/*
 * Reads the underline line choice of a text run from XML. start has the factory create the object.
 * getNewHandler builds a handler for the first uLnTx or uLn child only. notifyElementEnd stores
 * the finished child's object through setULnTx or setULn and then delegates to the base class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextUnderlineLineTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextUnderlineLine> {

    public DrawingMLEGTextUnderlineLineTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Set by the first recognised child and never cleared in this class, limiting the instance to
     * one underline line choice.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Any child after the first known one gets null. For example, uLn followed by uLnTx yields
		// a handler only for uLn. Unknown names return null and do not set the flag.
		if(! isReadObject) {
			if(name.compareTo("uLnTx") == 0) {
				handler = new DrawingMLCTTextUnderlineLineFollowTextTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("uLn") == 0) {
				// uLn is read by the general line properties handler, so its object must be the
				// line properties type cast in notifyElementEnd.
				handler = new DrawingMLCTLinePropertiesTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
    
    	// Null for unknown names and after a choice has been taken.
    	return handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Matching is exact and case-sensitive, so uLnTx never falls into the uLn branch. Each
		// cast expects the handler type built in getNewHandler, and object must already be set by
		// start.
		if(name.compareTo("uLnTx") == 0) {
			object.setULnTx((IDrawingMLImportCTTextUnderlineLineFollowText) childHandler.getObject());
		} 
		if(name.compareTo("uLn") == 0) {
			object.setULn((IDrawingMLImportCTLineProperties) childHandler.getObject());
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
        object = getFactory().createEGTextUnderlineLine();
    }

}
