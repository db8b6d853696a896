/*
 * Builds an underline fill wrapper holding one fill-properties group. The fill child element is
 * routed through a DrawingMLEGFillPropertiesTagHandler acting as an invisible intermediate level.
 * getNewHandler starts that wrapper under the synthetic name "_EG_FillProperties" and returns its
 * element-specific handler. notifyElementEnd then picks up the group object under that same
 * synthetic name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

import org.xml.sax.Attributes;

/**
 * CT_TextUnderlineFillGroupWrapper Tag Handler.
 *
 */
public class DrawingMLCTTextUnderlineFillGroupWrapperTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextUnderlineFillGroupWrapper> {
  
  /**
   * Becomes true once a fill element has been matched by the group wrapper. After that,
   * getNewHandler returns null for every name.
   */
  private boolean isRead_EG_FillProperties = false;
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTextUnderlineFillGroupWrapperTagHandler(IDrawingMLImportObjectFactory factory) {
    super(factory);
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#getNewHandler(java.lang.String)
   */
  public DrawingMLTagHandler getNewHandler(String name) {
    DrawingMLTagHandler handler = null;
    // A new wrapper is built on each call until one matches. If getHandler returns null for this
    // name, the wrapper is dropped and the flag stays false, so a later element may still match.
    if(!isRead_EG_FillProperties) {
      DrawingMLEGFillPropertiesTagHandler wrapperHandler = new DrawingMLEGFillPropertiesTagHandler(getFactory());
      // The wrapper picks the handler for the actual fill element name. That handler, not the
      // wrapper, is returned to the caller.
      handler = wrapperHandler.getHandler(name);
      // Skip wrapper.
      if (handler != null) {
        wrapperHandler.setParent(this);
        // The wrapper is parented and started by hand because no element of its own exists in the
        // input. Hence the made-up name and null attributes.
        wrapperHandler.start("_EG_FillProperties", null);
        isRead_EG_FillProperties = true;
      }
    }
    return handler;
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#notifyElementEnd(java.lang.String, com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler)
   */
  public void notifyElementEnd(String name, DrawingMLTagHandler handler){
    // Only the synthetic group name is handled. The fill element's own end is not captured here,
    // and the object stored is the wrapper's group object.
    if(name.compareTo("_EG_FillProperties") == 0) {
      object.setEGFillProperties((IDrawingMLImportEGFillProperties) handler.getObject());
    }
  }
  
  /**
   * @see com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler#start(java.lang.String, org.xml.sax.Attributes)
   */
   public void start(String name, Attributes attr){
    super.start(name, attr);
    
    object = getFactory().createCTTextUnderlineFillGroupWrapper();

  }
}
