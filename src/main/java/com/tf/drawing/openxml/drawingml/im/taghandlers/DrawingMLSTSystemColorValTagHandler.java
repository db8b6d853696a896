/*
 * Converts attribute text to a DrawingMLSTSystemColorVal. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

public class DrawingMLSTSystemColorValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTSystemColorVal>
{
   public static DrawingMLSTSystemColorVal createObjectFromString(String str){
      return DrawingMLSTSystemColorVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
