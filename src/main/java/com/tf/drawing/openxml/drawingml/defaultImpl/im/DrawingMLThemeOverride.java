/*
 * Builds a theme override from a base-styles override model: it installs a scheme color getter
 * bound to itself, then copies that model's color, format and font schemes.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStylesOverride;

/**
 * Theme implement class
 */
public class DrawingMLThemeOverride extends DrawingMLThemeCore implements IDrawingMLThemeOverride {
   
   /**
    * Constructor
    * @param base
    */
   public DrawingMLThemeOverride(DrawingMLCTBaseStylesOverride base) {
      schemeColorGetter = new DrawingMLSchemeColorGetter(this);
  
      setClrScheme(base.getClrScheme());
      setFmtScheme(base.getFmtScheme());
      setFontScheme(base.getFontScheme());
   }
}
