/*
 * Converts attribute text to a DrawingMLSTPresetPatternVal. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

public class DrawingMLSTPresetPatternValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetPatternVal>
{
   public static DrawingMLSTPresetPatternVal createObjectFromString(String str){
      return DrawingMLSTPresetPatternVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
