/*
 * Builds the autofit setting of a text body from its XML children. start creates a fresh autofit
 * object through the factory. getNewHandler hands out a child handler only for the first
 * noAutofit, normAutofit or spAutoFit element it sees. notifyElementEnd then stores the finished
 * child's object through the matching setter and passes the event on to the base class. The
 * isReadObject flag links the two methods, so the handler accepts only one of the three choices.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGTextAutofitTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextAutofit> {

    public DrawingMLEGTextAutofitTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * Set when a child handler is created and cleared nowhere in this class, so one instance
     * creates at most one child handler.
     */
    private	boolean	isReadObject = false;
    
    /*
     * (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
     */
    public DrawingMLTagHandler getNewHandler(String name) {
    	DrawingMLTagHandler	handler = null;
    	
		// Once a choice is taken, every later name returns null. For example, with noAutofit
		// followed by spAutoFit, only noAutofit gets a handler. An unknown name also returns null
		// but leaves the flag false, so a known name after it can still be read.
		if(! isReadObject) {
			if(name.compareTo("noAutofit") == 0) {
				handler = new DrawingMLCTTextNoAutofitTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("normAutofit") == 0) {
				handler = new DrawingMLCTTextNormalAutofitTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} else if(name.compareTo("spAutoFit") == 0) {
				handler = new DrawingMLCTTextShapeAutofitTagHandler(getFactory());
				handler.setParent(this);
				isReadObject = true;
			} 
		} 
		
		// Null means the child gets no handler from this method, either because its name is
		// unknown or because a choice was already read.
		return	handler;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
     */
    public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
    	
		// Names are matched exactly and case-sensitively. The cast relies on getNewHandler having
		// built the matching child handler for the same name. This needs start to have run first,
		// so that object holds the factory-made instance.
		if(name.compareTo("noAutofit") == 0) {
			object.setNoAutofit((IDrawingMLImportCTTextNoAutofit) childHandler.getObject());
		} else if(name.compareTo("normAutofit") == 0) {
			object.setNormAutofit((IDrawingMLImportCTTextNormalAutofit) childHandler.getObject());
		} else if(name.compareTo("spAutoFit") == 0) {
			object.setSpAutoFit((IDrawingMLImportCTTextShapeAutofit) childHandler.getObject());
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
        object = getFactory().createEGTextAutofit();
    }

}
