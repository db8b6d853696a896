/*
 * Builds a DrawingMLSTPositiveFixedPercentage around a DrawingMLSTPercentage from
 * DrawingMLSTPercentageTagHandler. For example, "100000" yields an outer object holding a
 * percentage of 100000, and bad text fails with that handler's NumberFormatException.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLSTPositiveFixedPercentageTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositiveFixedPercentage>
{
   public static DrawingMLSTPositiveFixedPercentage createObjectFromString(String str){
      DrawingMLSTPositiveFixedPercentage stPositiveFixedPercentage = new DrawingMLSTPositiveFixedPercentage();
      stPositiveFixedPercentage.setValue(DrawingMLSTPercentageTagHandler.createObjectFromString(str));
      
      return stPositiveFixedPercentage;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
