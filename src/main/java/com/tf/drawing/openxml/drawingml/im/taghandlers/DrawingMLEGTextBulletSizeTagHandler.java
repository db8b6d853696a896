/*
 * Reads the bullet size choice of a paragraph from XML. start has the factory create the size
 * object. getNewHandler builds a handler for the first buSzTx, buSzPct or buSzPts child.
 * notifyElementEnd stores that child's object through the matching setter before passing the event
 * to the base class. The isReadObject flag keeps the handler to a single size choice.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBulletSize;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextBulletSizeTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextBulletSize> {

    public DrawingMLEGTextBulletSizeTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Becomes true once a child handler is made and is never reset in this class, so later size
     * elements are not parsed by this instance.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Only the first recognised child is read. For example, buSzPct followed by buSzPts gives
		// a handler for buSzPct and null for buSzPts. An unknown name returns null and leaves the
		// flag unchanged.
		if(! isReadObject) {
			if(name.compareTo("buSzTx") == 0) {
				handler = new DrawingMLCTTextBulletSizeFollowTextTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buSzPct") == 0) {
				handler = new DrawingMLCTTextBulletSizePercentTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buSzPts") == 0) {
				handler = new DrawingMLCTTextBulletSizePointTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
		// Null when the name is unknown or a size choice was already taken.
		return	handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// The name must match exactly, and the cast expects the object from the handler that
		// getNewHandler built for that name. The method relies on start having set object
		// beforehand.
		if(name.compareTo("buSzTx") == 0) {
			object.setBuSzTx((IDrawingMLImportCTTextBulletSizeFollowText) childHandler.getObject());
		} 
		// These are separate ifs, but the three names are distinct, so each call runs at most one
		// setter.
		if(name.compareTo("buSzPct") == 0) {
			object.setBuSzPct((IDrawingMLImportCTTextBulletSizePercent) childHandler.getObject());
		} 
		if(name.compareTo("buSzPts") == 0) {
			object.setBuSzPts((IDrawingMLImportCTTextBulletSizePoint) childHandler.getObject());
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
        object = getFactory().createEGTextBulletSize();
    }

}
