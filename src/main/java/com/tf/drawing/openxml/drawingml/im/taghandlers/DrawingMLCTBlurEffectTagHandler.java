/*
 * Reads a blur effect element from attributes alone: the radius is parsed as a positive coordinate
 * and the grow flag through stringToBoolean. The element has no child handlers, so getNewHandler
 * always returns null. An absent attribute leaves the matching property unset.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTBlurEffectTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTBlurEffect> {

  public DrawingMLCTBlurEffectTagHandler(IDrawingMLImportObjectFactory f) {
    super(f);
  }

  @Override
  public DrawingMLTagHandler getNewHandler(String tagName) {
    return null;
  }

  @Override
  public void start(String tagName, Attributes attr) {
    super.start(tagName, attr);
    object = getFactory().createCTBlurEffect();

    String prop = null;

    prop = attr.getValue("rad");
    if (prop != null) {
      object.setRad(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(prop));
    }

    prop = attr.getValue("grow");
    if (prop != null) {
      object.setGrow(stringToBoolean(prop));
    }
  }
}
