/*
 * Resolves a scheme color value to a concrete color; DrawingMLThemeUtil calls it for every scheme
 * color except phClr.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public interface IDrawingMLSchemeColorGetter {

   /**
    * Get scheme color
    * 
    * @param schemeType scheme type
    */
   public abstract DrawingMLMSOColor getSchemeColor(DrawingMLSTSchemeColorVal schemeType);
}
