/*
 * Builds a DrawingMLSTTextBulletSizePercent around a DrawingMLSTPercentage parsed by
 * DrawingMLSTPercentageTagHandler. For example, "75000" yields an outer object holding 75000, and
 * non-numeric text such as "75%" fails there with NumberFormatException.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletSizePercent;

public class DrawingMLSTTextBulletSizePercentTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextBulletSizePercent>
{
   public static DrawingMLSTTextBulletSizePercent createObjectFromString(String str){
      DrawingMLSTTextBulletSizePercent stTextBulletSizePercent = new DrawingMLSTTextBulletSizePercent();
      stTextBulletSizePercent.setValue(DrawingMLSTPercentageTagHandler.createObjectFromString(str));
      
      return stTextBulletSizePercent;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
