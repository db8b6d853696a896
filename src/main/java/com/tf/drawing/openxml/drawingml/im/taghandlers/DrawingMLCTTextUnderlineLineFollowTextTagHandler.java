/*
 * Creates the model object for an underline line that follows the text. No attributes or children
 * are read, so start only obtains a new object from the factory. getNewHandler returns null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;

import org.xml.sax.Attributes;

/**
 * CT_TextUnderlineLineFollowText Tag Handler.
 *
 */
public class DrawingMLCTTextUnderlineLineFollowTextTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextUnderlineLineFollowText> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextUnderlineLineFollowTextTagHandler(IDrawingMLImportObjectFactory factory) {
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
    
    // The object is left with no properties set. Its creation is the handler's whole output.
    object = getFactory().createCTTextUnderlineLineFollowText();

  }
}
