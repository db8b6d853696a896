/*
 * Builds a 3D vector object from one element's attributes. start creates it through the factory
 * and sets each of dx, dy and dz that is present, each converted as a coordinate. getNewHandler
 * returns null since no children are handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;

import org.xml.sax.Attributes;

/**
 * CT_Vector3D Tag Handler.
 *
 */
public class DrawingMLCTVector3DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTVector3D> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTVector3DTagHandler(IDrawingMLImportObjectFactory factory) {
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
    
    object = getFactory().createCTVector3D();

    // dx
    String dx = attr.getValue("dx");
    // All three components share the coordinate converter. Each is set only when its attribute
    // exists, so a partial vector leaves the others unset.
    if(dx != null) {
      object.setDx(DrawingMLSTCoordinateTagHandler.createObjectFromString(dx));
    }
    // dy
    String dy = attr.getValue("dy");
    if(dy != null) {
      object.setDy(DrawingMLSTCoordinateTagHandler.createObjectFromString(dy));
    }
    // dz
    String dz = attr.getValue("dz");
    if(dz != null) {
      object.setDz(DrawingMLSTCoordinateTagHandler.createObjectFromString(dz));
    }
  }
}
