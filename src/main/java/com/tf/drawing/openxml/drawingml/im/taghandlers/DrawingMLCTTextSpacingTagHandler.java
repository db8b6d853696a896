/*
 * Builds a text spacing object that holds either a percent or a point child. start creates the
 * empty container. getNewHandler hands out one child handler per kind, and notifyElementEnd stores
 * the finished child's object before forwarding to the base class. The two flags are the shared
 * state deciding whether a repeated child gets a handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;

import org.xml.sax.Attributes;

/**
 * CT_TextSpacing Tag Handler.
 *
 */
public class DrawingMLCTTextSpacingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextSpacing> {
  
  /**
   * Set once the first spcPct or spcPts child has been given a handler. Nothing resets them in
   * start, so they hold for the life of this handler instance.
   */
  private boolean isReadSpcPct = false;
  private boolean isReadSpcPts = false;
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextSpacingTagHandler(IDrawingMLImportObjectFactory factory) {
    super(factory);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
   */
  public DrawingMLTagHandler getNewHandler(String name) {
    DrawingMLTagHandler handler = null;
    // Only the first spcPct gets a percent handler and only the first spcPts gets a point handler.
    // A later duplicate falls through and null is returned, as for any other name.
    if(name.compareTo("spcPct") == 0 && !isReadSpcPct) {
      handler = new DrawingMLCTTextSpacingPercentTagHandler(getFactory());
      handler.setParent(this);
      isReadSpcPct = true;
    } else if(name.compareTo("spcPts") == 0 && !isReadSpcPts) {
      handler = new DrawingMLCTTextSpacingPointTagHandler(getFactory());
      handler.setParent(this);
      isReadSpcPts = true;
    }
    return handler;
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
   */
  public void notifyElementEnd(String name, DrawingMLTagHandler handler){
    // The child's object is cast to the type matching its element name, which pairs with the
    // handler chosen in getNewHandler.
    if(name.compareTo("spcPct") == 0) {
      object.setSpcPct((IDrawingMLImportCTTextSpacingPercent) handler.getObject());
    }
    if(name.compareTo("spcPts") == 0) {
      object.setSpcPts((IDrawingMLImportCTTextSpacingPoint) handler.getObject());
    }
    // The base class is notified only after the child object has been attached.
    super.notifyElementEnd(name, handler);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#start(java.lang.String, org.xml.sax.Attributes)
   */
   public void start(String name, Attributes attr){
    super.start(name, attr);
    
    // The container starts empty, and its children are filled in later through notifyElementEnd.
    object = getFactory().createCTTextSpacing();

  }
}
