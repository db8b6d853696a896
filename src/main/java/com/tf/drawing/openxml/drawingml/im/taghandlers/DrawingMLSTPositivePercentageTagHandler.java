/*
 * Builds a DrawingMLSTPositivePercentage around a DrawingMLSTPercentage from
 * DrawingMLSTPercentageTagHandler. For example, "25000" yields an outer object holding 25000, and
 * non-numeric text fails there with NumberFormatException.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public class DrawingMLSTPositivePercentageTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositivePercentage>
{
   public static DrawingMLSTPositivePercentage createObjectFromString(String str){
      DrawingMLSTPositivePercentage stPositivePercentage = new DrawingMLSTPositivePercentage();
      stPositivePercentage.setValue(DrawingMLSTPercentageTagHandler.createObjectFromString(str));
      
      return stPositivePercentage;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
