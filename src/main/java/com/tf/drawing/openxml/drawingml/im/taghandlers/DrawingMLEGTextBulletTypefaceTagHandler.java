/*
 * Reads the bullet font choice of a paragraph from XML. start has the factory create the typeface
 * object. getNewHandler returns a handler for the first buFontTx or buFont child only.
 * notifyElementEnd stores the child's object through setBuFontTx or setBuFont and then delegates
 * to the base class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletTypeface;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextBulletTypefaceTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextBulletTypeface> {

    public DrawingMLEGTextBulletTypefaceTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Becomes true with the first recognised child and is not reset here, so this instance reads
     * one font choice.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Later children get null. For example, buFontTx followed by buFont yields a handler only
		// for buFontTx. Unknown names return null and leave the flag false.
		if(! isReadObject) {
			if(name.compareTo("buFontTx") == 0) {
				handler = new DrawingMLCTTextBulletTypefaceFollowTextTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buFont") == 0) {
				// buFont is read by the general text font handler, so its object must be the font
				// type cast in notifyElementEnd.
				handler = new DrawingMLCTTextFontTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
    	
    	// Null for unknown names or once a choice has been read.
    	return handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Exact, case-sensitive matching. The two ifs cannot both match, because the names differ.
		// Each cast expects the handler type built in getNewHandler, and object must already be
		// set by start.
		if(name.compareTo("buFontTx") == 0) {
			object.setBuFontTx((IDrawingMLImportCTTextBulletTypefaceFollowText) childHandler.getObject());
		} 
		if(name.compareTo("buFont") == 0) {
			object.setBuFont((IDrawingMLImportCTTextFont) childHandler.getObject());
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
        object = getFactory().createEGTextBulletTypeface();
    }

}
