/*
 * Reads a colour change effect: the useA flag from attributes, and two colour children, clrFrom
 * and clrTo, each parsed by a colour handler. Both children produce the same object type, so
 * notifyElementEnd tells them apart only by tag name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorChangeEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTColorChangeEffectTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTColorChangeEffect> {

  /**
   * The flags are separate, so each of clrFrom and clrTo is accepted once. A repeated clrFrom gets
   * null, while a first clrTo is still taken.
   */
  private boolean isReadClrFrom = false;
  private boolean isReadClrTo = false;

  public DrawingMLCTColorChangeEffectTagHandler(IDrawingMLImportObjectFactory f) {
    super(f);
  }

  @Override
  public DrawingMLTagHandler getNewHandler(String tagName) {
    DrawingMLTagHandler handler = null;
    if (tagName.compareTo("clrFrom") == 0 && !isReadClrFrom) {
      handler = new DrawingMLCTColorTagHandler(getFactory());
      handler.setParent(this);
      isReadClrFrom = true;
    } else if (tagName.compareTo("clrTo") == 0 && !isReadClrTo) {
      handler = new DrawingMLCTColorTagHandler(getFactory());
      handler.setParent(this);
      isReadClrTo = true;
    } else {
      handler = null;
    }
    return handler;
  }

  @Override
  public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {
    if (tagName.compareTo("clrFrom") == 0) {
      object.setClrFrom((IDrawingMLImportCTColor) handler.getObject());
    }
    if (tagName.compareTo("clrTo") == 0) {
      object.setClrTo((IDrawingMLImportCTColor) handler.getObject());
    }
  }

  @Override
  public void start(String tagName, Attributes attr) {
    super.start(tagName, attr);
    object = getFactory().createCTColorChangeEffect();

    String prop = null;

    // Set only when present, so an absent useA leaves the created object's own default in place.
    prop = attr.getValue("useA");
    if (prop != null) {
      object.setUseA(stringToBoolean(prop));
    }
  }
}
