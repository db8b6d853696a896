/*
 * Reads the bullet colour choice of a paragraph from XML. start has the factory create the object.
 * getNewHandler returns a handler for the first buClrTx or buClr child only. notifyElementEnd
 * copies that child's result into setBuClrTx or setBuClr and then delegates to the base class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletColor;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextBulletColorTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextBulletColor> {

    public DrawingMLEGTextBulletColorTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Set by the first recognised child and never cleared here, so this instance handles one
     * colour choice.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// After one choice is read, every later child gets null. For example, buClrTx followed by
		// buClr yields a handler only for buClrTx. Unknown names return null without setting the
		// flag.
		if(! isReadObject) {
			if(name.compareTo("buClrTx") == 0) {
				handler = new DrawingMLCTTextBulletColorFollowTextTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buClr") == 0) {
				// buClr is read by the general colour handler, so its object must be the colour
				// type cast in notifyElementEnd.
				handler = new DrawingMLCTColorTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
    	
    	// Null for unknown names and for any child after the first recognised one.
    	return handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Uses exact, case-sensitive names, and the cast must match the handler type built in
		// getNewHandler. It needs start to have run so that object is set.
		if(name.compareTo("buClrTx") == 0) {
			object.setBuClrTx((IDrawingMLImportCTTextBulletColorFollowText) childHandler.getObject());
		} 
		// This is a plain if rather than else-if. The two names differ, so at most one setter runs
		// per call.
		if(name.compareTo("buClr") == 0) {
			object.setBuClr((IDrawingMLImportCTColor) childHandler.getObject());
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
        object = getFactory().createEGTextBulletColor();
    }

}
