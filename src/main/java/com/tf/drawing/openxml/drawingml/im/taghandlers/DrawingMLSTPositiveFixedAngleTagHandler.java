/*
 * Wraps the result of DrawingMLSTAngleTagHandler.createObjectFromString in a new
 * DrawingMLSTPositiveFixedAngle. Parsing and its failures on bad text come from that handler; this
 * factory adds only the outer wrapper.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLSTPositiveFixedAngleTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPositiveFixedAngle>
{
   public static DrawingMLSTPositiveFixedAngle createObjectFromString(String str){
      DrawingMLSTPositiveFixedAngle stPositiveFixedAngle = new DrawingMLSTPositiveFixedAngle();
      stPositiveFixedAngle.setValue(DrawingMLSTAngleTagHandler.createObjectFromString(str));
      
      return stPositiveFixedAngle;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
