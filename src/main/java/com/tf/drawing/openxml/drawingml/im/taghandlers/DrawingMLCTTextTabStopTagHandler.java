/*
 * Builds one tab stop object from a tab element's attributes. start creates it through the
 * factory, then fills the position and the alignment when each attribute is present. getNewHandler
 * returns null since the element has no handled children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;

import org.xml.sax.Attributes;

/**
 * CT_TextTabStop Tag Handler.
 *
 */
public class DrawingMLCTTextTabStopTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextTabStop> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextTabStopTagHandler(IDrawingMLImportObjectFactory factory) {
    super(factory);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
   */
  public DrawingMLTagHandler getNewHandler(String name) {
    return null;
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#start(java.lang.String, org.xml.sax.Attributes)
   */
   public void start(String name, Attributes attr){
    super.start(name, attr);
    
    object = getFactory().createCTTextTabStop();

    // pos
    String pos = attr.getValue("pos");
    // pos is parsed by the Coordinate32 converter. An absent attribute leaves the position unset.
    if(pos != null) {
      object.setPos(DrawingMLSTCoordinate32TagHandler.createObjectFromString(pos));
    }
    // algn
    String algn = attr.getValue("algn");
    // algn goes through the tab align type converter. Each attribute is checked on its own, so
    // either may be present without the other.
    if(algn != null) {
      object.setAlgn(DrawingMLSTTextTabAlignTypeTagHandler.createObjectFromString(algn));
    }
  }
}
