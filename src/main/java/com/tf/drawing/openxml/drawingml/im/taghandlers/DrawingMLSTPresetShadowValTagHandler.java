/*
 * Converts attribute text to a DrawingMLSTPresetShadowVal. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

public class DrawingMLSTPresetShadowValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetShadowVal>
{
   public static DrawingMLSTPresetShadowVal createObjectFromString(String str){
      return DrawingMLSTPresetShadowVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
