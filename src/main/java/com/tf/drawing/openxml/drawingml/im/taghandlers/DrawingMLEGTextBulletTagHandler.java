/*
 * Reads the bullet kind of a paragraph from XML. start creates the bullet object through the
 * factory. getNewHandler returns a handler for the first buNone, buAutoNum, buChar or buBlip
 * child. notifyElementEnd writes that child's object through the matching setter and then
 * delegates to the base class. The shared isReadObject flag means only one of the four kinds is
 * parsed per handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextBullet;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextBulletTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextBullet> {

    public DrawingMLEGTextBulletTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }
    
    /**
     * Set when the first known bullet child is seen and never cleared in this class.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Any later child returns null. For example, buChar followed by buBlip yields a handler
		// only for buChar. Unknown names also return null but do not set the flag, so a known
		// bullet after them is still read.
		if(! isReadObject) {
			if(name.compareTo("buNone") == 0) {
				handler = new DrawingMLCTTextNoBulletTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buAutoNum") == 0) {
				handler = new DrawingMLCTTextAutonumberBulletTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buChar") == 0) {
				handler = new DrawingMLCTTextCharBulletTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("buBlip") == 0) {
				// buBlip goes to its own handler, whose object is cast to the blip bullet type in
				// notifyElementEnd.
				handler = new DrawingMLCTTextBlipBulletTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
		// Null for unknown names and for every child after the first recognised one.
		return	handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Names are matched exactly and case-sensitively. Each cast relies on getNewHandler having
		// made the handler of that type for the same name. The method needs start to have set
		// object first.
		if(name.compareTo("buNone") == 0) {
			object.setBuNone((IDrawingMLImportCTTextNoBullet) childHandler.getObject());
		} else if(name.compareTo("buAutoNum") == 0) {
			object.setBuAutoNum((IDrawingMLImportCTTextAutonumberBullet) childHandler.getObject());
		} else if(name.compareTo("buChar") == 0) {
			object.setBuChar((IDrawingMLImportCTTextCharBullet) childHandler.getObject());
		} else if(name.compareTo("buBlip") == 0) {
			object.setBuBlip((IDrawingMLImportCTTextBlipBullet) childHandler.getObject());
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
        object = getFactory().createEGTextBullet();
    }

}
