/*
 * Parses attribute text as a decimal long and wraps it in a DrawingMLSTPositiveCoordinate.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLSTPositiveCoordinateTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositiveCoordinate>
{
   public static DrawingMLSTPositiveCoordinate createObjectFromString(String str){
      DrawingMLSTPositiveCoordinate stPositiveCoordinate = new DrawingMLSTPositiveCoordinate();
      // Long.parseLong turns "914400" into 914400L, and throws NumberFormatException on null,
      // empty or non-numeric text.
      stPositiveCoordinate.setValue(Long.parseLong(str));
      
      return stPositiveCoordinate;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
