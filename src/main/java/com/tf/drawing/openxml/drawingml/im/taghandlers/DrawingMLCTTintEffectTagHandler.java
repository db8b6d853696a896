/*
 * Builds a tint effect object from one element's attributes. start creates it through the factory
 * and stores hue and amt when present. getNewHandler returns null since the element has no handled
 * children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;

import org.xml.sax.Attributes;

/**
 * CT_TintEffect Tag Handler.
 *
 */
public class DrawingMLCTTintEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTintEffect> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTintEffectTagHandler(IDrawingMLImportObjectFactory factory) {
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
    
    object = getFactory().createCTTintEffect();

    // hue
    String hue = attr.getValue("hue");
    if(hue != null) {
      // hue is parsed as a positive fixed angle. An absent attribute leaves it unset.
      object.setHue(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(hue));
    }
    // amt
    String amt = attr.getValue("amt");
    if(amt != null) {
      // amt is parsed as a fixed percentage, unlike hue's angle type, so the two attributes need
      // different converters.
      object.setAmt(DrawingMLSTFixedPercentageTagHandler.createObjectFromString(amt));
    }
  }
}
