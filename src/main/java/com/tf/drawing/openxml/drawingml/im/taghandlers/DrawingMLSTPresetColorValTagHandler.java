/*
 * Converts attribute text to a DrawingMLSTPresetColorVal. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

public class DrawingMLSTPresetColorValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetColorVal>
{
   public static DrawingMLSTPresetColorVal createObjectFromString(String str){
      return DrawingMLSTPresetColorVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
