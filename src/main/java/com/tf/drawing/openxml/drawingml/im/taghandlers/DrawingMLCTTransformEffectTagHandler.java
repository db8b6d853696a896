/*
 * Builds a transform effect object from one element's attributes. start creates it through the
 * factory, then converts up to six optional attributes: scales sx and sy as percentages, skews kx
 * and ky as fixed angles, and shifts tx and ty as coordinates. The element takes no children, so
 * getNewHandler returns null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;

import org.xml.sax.Attributes;

/**
 * CT_TransformEffect Tag Handler.
 *
 */
public class DrawingMLCTTransformEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTransformEffect> {
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTransformEffectTagHandler(IDrawingMLImportObjectFactory factory) {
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
    
    object = getFactory().createCTTransformEffect();

    // sx
    String sx = attr.getValue("sx");
    // Scale values use the percentage converter. An absent attribute leaves its field unset.
    if(sx != null) {
      object.setSx(DrawingMLSTPercentageTagHandler.createObjectFromString(sx));
    }
    // sy
    String sy = attr.getValue("sy");
    if(sy != null) {
      object.setSy(DrawingMLSTPercentageTagHandler.createObjectFromString(sy));
    }
    // kx
    String kx = attr.getValue("kx");
    // Skew values use the fixed angle converter rather than the percentage one.
    if(kx != null) {
      object.setKx(DrawingMLSTFixedAngleTagHandler.createObjectFromString(kx));
    }
    // ky
    String ky = attr.getValue("ky");
    if(ky != null) {
      object.setKy(DrawingMLSTFixedAngleTagHandler.createObjectFromString(ky));
    }
    // tx
    String tx = attr.getValue("tx");
    // Translation values use the coordinate converter, the same one the tile and vector handlers
    // use for offsets.
    if(tx != null) {
      object.setTx(DrawingMLSTCoordinateTagHandler.createObjectFromString(tx));
    }
    // ty
    String ty = attr.getValue("ty");
    if(ty != null) {
      object.setTy(DrawingMLSTCoordinateTagHandler.createObjectFromString(ty));
    }
  }
}
