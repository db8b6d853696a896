/*
 * Converts attribute text to a DrawingMLSTPresetMaterialType. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetMaterialType;

public class DrawingMLSTPresetMaterialTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetMaterialType>
{
   public static DrawingMLSTPresetMaterialType createObjectFromString(String str){
      return DrawingMLSTPresetMaterialType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
