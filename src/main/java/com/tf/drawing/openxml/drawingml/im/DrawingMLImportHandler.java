package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.openxml.NSHandler;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPicture;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectFrameLockingTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTGraphicalObjectTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTHyperlinkTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTOfficeArtExtensionListTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTOfficeStyleSheetTagHandler;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The class handling all parsing job. 
 */
public class DrawingMLImportHandler implements NSHandler
{
    /**
     * The class holding the result object.
     */
    public static class DrawingMLResultHandler extends DrawingMLTagHandler
    {
        /**
         * Receives the theme and shape context reported by top-level handlers.
         */
        private DrawingMLImportHandler owner = null;
        
        /**
         * constructor.
         * @param _parent the owner object
         */
        public DrawingMLResultHandler(DrawingMLImportHandler _parent)
        {
            // The result handler sits above all top-level handlers and uses no factory.
            super(null);
            owner = _parent;
        }
        
        /**
         * Called when a tag handler ending.
         * @param _tagName the tag name
         * @param handlerEnding the handler ending
         */
        public void notifyElementEnd(String _tagName, DrawingMLTagHandler handlerEnding) 
        {
            // set the theme.
            if (_tagName.compareTo("theme") == 0) {
                // This runs from the ending handler's end() before that handler clears its object,
                // so getObject still returns the parsed theme. The cast assumes a "theme" handler
                // builds a DrawingMLImportCTOfficeStyleSheet.
                DrawingMLImportCTOfficeStyleSheet styleSheet = (DrawingMLImportCTOfficeStyleSheet) handlerEnding.getObject();
                owner.theme = styleSheet.getImplObject();
            }
            // set shape context.
            if (_tagName.compareTo("pic") == 0) {
                // Likewise, the handler ending a "pic" element must hold a
                // DrawingMLImportCTPicture.
                owner.shapeContext = ((DrawingMLImportCTPicture ) handlerEnding.getObject()).getShapeContext();
            }
        }        
    }
    
    IDrawingMLImportObjectFactory objectFactory = null;
    /**
     * Handlers of the open elements; the top of the stack is the innermost element still open.
     */
    protected Stack<DrawingMLTagHandler> workingHandlers = new Stack<DrawingMLTagHandler>();
    
    /**
     * Stays null until a "theme" element ends under a DrawingMLResultHandler of this object, so
     * getResultTheme returns null before then.
     */
    private DrawingMLCTOfficeStyleSheet theme = null;    
    private DrawingMLTagHandler parentHandler = null;    
    private ShapeContext shapeContext = null;    
    /**
     * Passed only to the handler of a top-level "graphic" element.
     */
    private DrawingMLTagHandler anyTagHandler = null;
    
    /**
     * constructor.
     * @param  builder the import object factory.
     */
    public DrawingMLImportHandler(IDrawingMLImportObjectFactory builder)
    {
        objectFactory = builder;
        parentHandler = new DrawingMLResultHandler(this);
    }
    
    /**
     * constructor for embedded handler.
     * @param  builder the import object factory.
     */
    public DrawingMLImportHandler(IDrawingMLImportObjectFactory builder, DrawingMLTagHandler _anyTagHandler)
    {
        objectFactory = builder;
        anyTagHandler = _anyTagHandler;
        parentHandler = new DrawingMLResultHandler(this);
    }
    
    /**
     * Reads a string of characters from the current element.
     * @param  ch  the characters
     * @see    #start
     * @see    #end
    */
    public void characters(String ch) throws SAXException 
    {
        // Text that arrives while no element is open is dropped.
        if (workingHandlers.empty() == false && workingHandlers.lastElement() != null) {
            DrawingMLTagHandler handler = workingHandlers.lastElement();
            handler.characters(ch);            
        }
    }
    
    /**
     * Reads the end tag of the current element.
     * @param  name  the element name
     * @see    #start
     * @see    #characters
    */
    public void end(String uri, String name) throws SAXException  
    {
        // Each end must match an earlier start, because lastElement throws on an empty stack. The
        // handler ends before it is popped.
        DrawingMLTagHandler handler = workingHandlers.lastElement();
        if (handler != null) {
            handler.end(name);
        }
        workingHandlers.pop();
    }
    
    /**
     * gets a result theme after a parsing process is finished.
     * @return a result theme.
     */
    public DrawingMLCTOfficeStyleSheet getResultTheme() 
    {
        return theme;
    }
    
    /**
     * Sets default parent handler.
     */
    public void setDefaultParentHandler()
    {
        // Top-level handlers created after this call report theme and shape context to this object
        // again.
        parentHandler = new DrawingMLResultHandler(this);
    }
    
    /**
     * sets the parent handler of top-level element handlers.
     */
    public void setParentHandler(DrawingMLTagHandler _parentHandler)
    {
        // Top-level elements started after this call notify the given handler instead of this
        // object's result handler.
        parentHandler = _parentHandler;
    }
    
    /**
     * Reads the start tag of an element.
     * @param  uri     the namespace URI
     * @param  name    the element name
     * @param  atts    the element attributes
     * @see    #end
     * @see    #characters
    */
    public void start(String uri, String name, Attributes atts) throws SAXException 
    {
        DrawingMLTagHandler handler = null;
        
        // in case, parser is reading new schema.
        if (workingHandlers.size() == 0) {
            if (name.compareTo("theme") == 0) {
                handler = new DrawingMLCTOfficeStyleSheetTagHandler(objectFactory);
                handler.setParent(parentHandler);
            } else if (name.compareTo("graphic") == 0) {
                handler = new DrawingMLCTGraphicalObjectTagHandler(objectFactory, anyTagHandler);
                handler.setParent(parentHandler);
            } else if (name.compareTo("extLst") == 0) {
                handler = new DrawingMLCTOfficeArtExtensionListTagHandler(objectFactory);
                handler.setParent(parentHandler);
            } else if (name.compareTo("graphicFrameLocks") == 0) {
                handler = new DrawingMLCTGraphicalObjectFrameLockingTagHandler(objectFactory);
                handler.setParent(parentHandler);                
            } else if (name.compareTo("hlinkClick") == 0) {
                handler = new DrawingMLCTHyperlinkTagHandler(objectFactory);
                handler.setParent(parentHandler);                
            } else if (name.compareTo("hlinkHover") == 0) {
                handler = new DrawingMLCTHyperlinkTagHandler(objectFactory);
                handler.setParent(parentHandler);                
            }
        } else {
            // A nested element gets its handler from the innermost open one, which may first end
            // its current child.
            if (workingHandlers.lastElement() != null) {
                handler = workingHandlers.lastElement().getHandler(name);
            }
        }

        // start the element handler; an element without a handler is skipped with its children.
        if (handler != null) {
            handler.start(name, atts);
        }
        // push the handler
        workingHandlers.push(handler);
    }
}
