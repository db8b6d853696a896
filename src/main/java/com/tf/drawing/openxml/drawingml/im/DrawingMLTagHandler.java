package com.tf.drawing.openxml.drawingml.im;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The base class of all tag handler.
 */
public abstract class DrawingMLTagHandler<ObjectType>
{
    protected ObjectType object = null;
    protected DrawingMLTagHandler parent = null;
    protected DrawingMLTagHandler child = null;
    private IDrawingMLImportObjectFactory objectBuilder = null;
    /**
     * Collects all the text of the element across characters calls. Nothing in this class clears
     * it.
     */
    protected String bufferedCharacters = "";
    
    /**
     * constructor.
     * @param _factory the import object factory
     */
    public DrawingMLTagHandler(IDrawingMLImportObjectFactory _factory)
    {
        objectBuilder = _factory;
    }
    
    /**
     * add characters data.
     * @param str characters data
     * @throws SAXException
     */
    public void characters(String str) throws SAXException
    {
        bufferedCharacters += str;
    }
    
    /**
     * event method when an element ending.
     */
    public void end(String tagName)
    {
        // The child ends first, with a null tag name, so nested results reach this handler before
        // it reports. notifyElementEnd implementations receive null in that case.
        if (child != null) {
            child.end(null);
        }
        // call parent to set object created by itself.
        if (parent != null) {
            // The parent is notified before the object is cleared, so it can still read the object
            // through getObject.
            parent.notifyElementEnd(tagName, this);
        }
        
        object = null;
        
        // remove the parent/child relation.
        if (parent != null) {
            // Unlinking lets the parent take a new child and stops it from ending this one again.
            parent.child = null;
            parent = null;
        }
    }
    
    /**
     * gets object build process. 
     * @return assembler
     */
    public IDrawingMLImportObjectFactory getFactory()
    {
        return objectBuilder;
    }
    
    /**
     * gets a proper handler with a given tag name.
     * Ends the current child if it has no handler for the tag.
     * 
     * @param tagName the tag name
     */
    public DrawingMLTagHandler getHandler(String tagName)
    {
        if (child != null) {
            // Whatever the child returns is not used; the result always comes from this handler's
            // getNewHandler.
            DrawingMLTagHandler handler = child.getHandler(tagName);
            if (handler == null) {
                child.end(null);
            }
        }
        return getNewHandler(tagName);
    }
    
    /**
     * creates a new handler for the tag name.
     * 
     * @param tagName tag name
     * @return null always.
     */
    public DrawingMLTagHandler getNewHandler(String tagName)
    {
        return null;
    }
    
    /**
     * gets a real object which is created by current tag handler.
     * 
     * @return object created object.
     */
    public ObjectType getObject()
    {
        return object;
    }
    
    /**
     * notify when a child is ended.
     * 
     * @param endingTag ending tag.
     * @param endingHandler ending handler.
     */
    public void notifyElementEnd(String endingTag, DrawingMLTagHandler endingHandler)
    {
        // do nothing..
    }
    
    /**
     * sets the parent handler and links this handler as its child.
     * @param tagHandler the parent handler
     */
    public void setParent(DrawingMLTagHandler tagHandler)
    {
        // A handler has one parent and a parent has one child. The old parent's link is dropped,
        // and any earlier child of the new parent is replaced.
        if (parent != null) {
            parent.child = null;
        }
        
        parent = tagHandler;
        
        if (parent != null) {
            parent.child = this;
        }
    }
    
    /**
     * starts a tag handler.
     * @param tagName tag name.
     * @param atts the attribute.
     *
     */
    public void start(String tagName, Attributes atts)
    {
        // do nothing ..
    }
    
    /**
     * converts a given string to boolean.
     * <ul>
     * <li>"1" => true
     * <li>"true" => true
     * <li>any other string => false
     * </ul>
     * 
     * @param str target string.
     */
    protected boolean stringToBoolean(String str)
    {
        // The match is case-sensitive, so "TRUE" and "0" give false. A null string throws
        // NullPointerException.
        if (str.equals("1")) {
            return true;
        } else if (str.equals("true")) {
            return true;
        } else {
            return false;
        }
    }
}
