/*
 * Builds a text spacing percent object from one element's attributes. start asks the factory for a
 * fresh object and stores the converted val attribute when present. The element takes no children,
 * so getNewHandler returns null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;

import org.xml.sax.Attributes;

/**
 * CT_TextSpacingPercent Tag Handler.
 *
 */
public class DrawingMLCTTextSpacingPercentTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextSpacingPercent> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextSpacingPercentTagHandler(IDrawingMLImportObjectFactory factory) {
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
    
    // The object is created after super.start. The parent handler reads it back through getObject
    // when this element ends.
    object = getFactory().createCTTextSpacingPercent();

    // val
    String val = attr.getValue("val");
    // An absent val leaves the property unset rather than defaulted.
    if(val != null) {
      object.setVal(DrawingMLSTTextSpacingPercentTagHandler.createObjectFromString(val));
    }
    
  }
}
