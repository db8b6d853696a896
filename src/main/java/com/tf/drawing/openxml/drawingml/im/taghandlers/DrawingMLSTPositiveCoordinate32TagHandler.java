/*
 * Wraps the result of DrawingMLSTCoordinate32TagHandler.createObjectFromString in a new
 * DrawingMLSTPositiveCoordinate32. Parsing rules and failures on bad text come from that handler;
 * this factory adds only the outer wrapper.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate32;

public class DrawingMLSTPositiveCoordinate32TagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositiveCoordinate32>
{
   public static DrawingMLSTPositiveCoordinate32 createObjectFromString(String str){
      DrawingMLSTPositiveCoordinate32 stPositiveCoordinate32 = new DrawingMLSTPositiveCoordinate32();
      stPositiveCoordinate32.setValue(DrawingMLSTCoordinate32TagHandler.createObjectFromString(str));
      
      return stPositiveCoordinate32;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
