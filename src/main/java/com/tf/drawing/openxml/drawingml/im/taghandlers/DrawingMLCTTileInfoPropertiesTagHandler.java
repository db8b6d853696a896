/*
 * Builds tile info properties from one element's attributes. start creates the object, then
 * converts each of six optional attributes with its own simple-type converter: offsets tx and ty
 * as coordinates, scales sx and sy as percentages, flip as a tile flip mode and algn as a
 * rectangle alignment. The element has no handled children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;

import org.xml.sax.Attributes;

/**
 * CT_TileInfoProperties Tag Handler.
 *
 */
public class DrawingMLCTTileInfoPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTileInfoProperties> {
  
  
  /**
   * Constructor
   * @param factory DrawingMLImportObjectFactory.
   */
  public DrawingMLCTTileInfoPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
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
     
     // The object must exist before the attribute setters below run, so it is created right after
     // super.start.
     object = getFactory().createCTTileInfoProperties();
     
     // tx
     String tx = attr.getValue("tx");
     // The offsets use the coordinate converter. Each attribute is checked separately, so a
     // missing one leaves only that field unset.
     if(tx != null) {
       object.setTx(DrawingMLSTCoordinateTagHandler.createObjectFromString(tx));
     }
    // ty
    String ty = attr.getValue("ty");
    if(ty != null) {
      object.setTy(DrawingMLSTCoordinateTagHandler.createObjectFromString(ty));
    }
    // sx
    String sx = attr.getValue("sx");
    // The scale factors use the percentage converter, not the coordinate one used for tx and ty.
    if(sx != null) {
      object.setSx(DrawingMLSTPercentageTagHandler.createObjectFromString(sx));
    }
    // sy
    String sy = attr.getValue("sy");
    if(sy != null) {
      object.setSy(DrawingMLSTPercentageTagHandler.createObjectFromString(sy));
    }
    // flip
    String flip = attr.getValue("flip");
    // flip and algn map to enumerated simple types, each via its own converter.
    if(flip != null) {
      object.setFlip(DrawingMLSTTileFlipModeTagHandler.createObjectFromString(flip));
    }
    // algn
    String algn = attr.getValue("algn");
    if(algn != null) {
      object.setAlgn(DrawingMLSTRectAlignmentTagHandler.createObjectFromString(algn));
    }
  }
}
