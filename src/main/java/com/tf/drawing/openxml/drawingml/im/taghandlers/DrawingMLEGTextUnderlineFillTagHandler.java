/*
 * Reads the underline fill choice of a text run from XML. start creates the fill object through
 * the factory. getNewHandler returns a handler for the first uFillTx or uFill child only.
 * notifyElementEnd saves that child's object through setUFillTx or setUFill and then passes the
 * event to the base class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextUnderlineFillTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextUnderlineFill> {

    public DrawingMLEGTextUnderlineFillTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Becomes true with the first recognised child and is not reset here, so this instance reads a
     * single fill choice.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Later children return null. For example, uFillTx followed by uFill yields a handler only
		// for uFillTx. Unknown names also return null but leave the flag false.
		if(! isReadObject) {
			if(name.compareTo("uFillTx") == 0) {
				handler = new DrawingMLCTTextUnderlineFillFollowTextTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("uFill") == 0) {
				// uFill is parsed by the group wrapper handler, so its object must be the wrapper
				// type cast in notifyElementEnd.
				handler = new DrawingMLCTTextUnderlineFillGroupWrapperTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
    	
    	// Null for unknown names or once a fill choice has been read.
    	return handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Names are compared exactly, and at most one of the two ifs matches. Each cast depends on
		// the handler created for that name, and object must already be set by start.
		if(name.compareTo("uFillTx") == 0) {
			object.setUFillTx((IDrawingMLImportCTTextUnderlineFillFollowText) childHandler.getObject());
		} 
		if(name.compareTo("uFill") == 0) {
			object.setUFill((IDrawingMLImportCTTextUnderlineFillGroupWrapper) childHandler.getObject());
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
        object = getFactory().createEGTextUnderlineFill();
    }

}
