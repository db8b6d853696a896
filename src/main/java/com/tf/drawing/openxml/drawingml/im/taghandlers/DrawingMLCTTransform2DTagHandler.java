/*
 * Builds a 2D transform from an element's attributes and its offset and extent children. start
 * creates the object and reads rotation and the two flip flags. getNewHandler gives off a point
 * handler and ext a positive size handler. notifyElementEnd stores each finished child's object on
 * the transform. The two flags limit each child kind to one handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;

import org.xml.sax.Attributes;

/**
 * CT_Transform2D Tag Handler.
 *
 */
public class DrawingMLCTTransform2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTransform2D> {
  
  /**
   * Set when the first off or ext child gets a handler. They are never reset, so a repeated child
   * returns null from getNewHandler.
   */
  private boolean isReadOff = false;
  private boolean isReadExt = false;
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTransform2DTagHandler(IDrawingMLImportObjectFactory factory) {
    super(factory);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
   */
  public DrawingMLTagHandler getNewHandler(String name) {
    DrawingMLTagHandler handler = null;
    // off maps to a point handler and ext to a positive size handler. The casts in
    // notifyElementEnd rely on this pairing.
    if(name.compareTo("off") == 0 && !isReadOff) {
      handler = new DrawingMLCTPoint2DTagHandler(getFactory());
      handler.setParent(this);
      isReadOff = true;
    } else if(name.compareTo("ext") == 0 && !isReadExt) {
      handler = new DrawingMLCTPositiveSize2DTagHandler(getFactory());
      handler.setParent(this);
      isReadExt = true;
    }
    return handler;
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
   */
   public void notifyElementEnd(String name, DrawingMLTagHandler handler){
     // The child object is attached when its element ends, by which point the child handler has
     // built it. Unlike the spacing handler, the base notifyElementEnd is not called here.
     if(name.compareTo("off") == 0) {
       object.setOff((IDrawingMLImportCTPoint2D) handler.getObject());
     }
     if(name.compareTo("ext") == 0) {
       object.setExt((IDrawingMLImportCTPositiveSize2D) handler.getObject());
     }
   }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#start(java.lang.String, org.xml.sax.Attributes)
   */
   public void start(String name, Attributes attr){
    super.start(name, attr);
    
    object = getFactory().createCTTransform2D();
    
    // rot
    String rot = attr.getValue("rot");
    // rot goes through the angle converter. An absent attribute leaves rotation unset.
    if(rot != null) {
      object.setRot(DrawingMLSTAngleTagHandler.createObjectFromString(rot));
    }
    // flipH
    String flipH = attr.getValue("flipH");
    // flipH and flipV are converted by the inherited stringToBoolean and set only when the
    // attribute is present.
    if(flipH != null) {
      object.setFlipH(stringToBoolean(flipH));
    }
    // flipV
    String flipV = attr.getValue("flipV");
    if(flipV != null) {
      object.setFlipV(stringToBoolean(flipV));
    }
  }
}
