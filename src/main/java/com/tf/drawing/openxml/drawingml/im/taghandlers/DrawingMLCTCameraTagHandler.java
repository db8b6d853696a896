/*
 * Reads a camera element. In start, the preset type, field-of-view angle and zoom percentage come
 * from attributes, each parsed by its own simple-type handler and set only when present. The
 * single rot child goes to a sphere coordinates handler, and notifyElementEnd stores its object as
 * the rotation.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCamera;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;

import org.xml.sax.Attributes;

public class DrawingMLCTCameraTagHandler
    extends
    DrawingMLTagHandler<IDrawingMLImportCTCamera> {

  // Whether rot is read or not
  private boolean isReadRot = false;

  public DrawingMLCTCameraTagHandler(IDrawingMLImportObjectFactory f) {
    super(f);
  }

  @Override
  public DrawingMLTagHandler getNewHandler(String tagName) {
    DrawingMLTagHandler handler = null;
    // A second rot element gets null, as does any other tag, so only the first rotation is parsed
    // and stored.
    if (tagName.compareTo("rot") == 0 && !isReadRot) {
      handler = new DrawingMLCTSphereCoordsTagHandler(getFactory());
      handler.setParent(this);
      isReadRot = true;
    } else {
      handler = null;
    }
    return handler;
  }

  @Override
  public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) {
    if (tagName.compareTo("rot") == 0) {
      object.setRot((IDrawingMLImportCTSphereCoords) handler.getObject());
    }
  }

  @Override
  public void start(String tagName, Attributes attr) {
    super.start(tagName, attr);
    // start must run before notifyElementEnd, since the rotation is stored into the object created
    // here.
    object = getFactory().createCTCamera();
    String prop = null;

    prop = attr.getValue("prst");
    if (prop != null) {
      object.setPrst(DrawingMLSTPresetCameraTypeTagHandler.createObjectFromString(prop));
    }

    prop = attr.getValue("fov");
    if (prop != null) {
      object.setFov(DrawingMLSTFOVAngleTagHandler.createObjectFromString(prop));
    }

    prop = attr.getValue("zoom");
    if (prop != null) {
      object.setZoom(DrawingMLSTPositivePercentageTagHandler.createObjectFromString(prop));
    }
  }
}
