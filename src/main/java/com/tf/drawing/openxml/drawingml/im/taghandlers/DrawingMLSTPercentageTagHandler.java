/*
 * Parses attribute text as a decimal int and wraps it in a DrawingMLSTPercentage. The positive,
 * fixed and bullet-size percentage handlers in this package build their values through this
 * factory.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLSTPercentageTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPercentage>
{
   public static DrawingMLSTPercentage createObjectFromString(String str){
      DrawingMLSTPercentage stPercentage = new DrawingMLSTPercentage();
      // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as
      // "50%". The number is stored unscaled, so "50000" becomes 50000.
      stPercentage.setValue(Integer.parseInt(str));
      
      return stPercentage;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
