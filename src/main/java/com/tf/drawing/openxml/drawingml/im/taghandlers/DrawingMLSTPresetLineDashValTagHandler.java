/*
 * Converts attribute text to a DrawingMLSTPresetLineDashVal. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

public class DrawingMLSTPresetLineDashValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetLineDashVal>
{
   public static DrawingMLSTPresetLineDashVal createObjectFromString(String str){
      return DrawingMLSTPresetLineDashVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
