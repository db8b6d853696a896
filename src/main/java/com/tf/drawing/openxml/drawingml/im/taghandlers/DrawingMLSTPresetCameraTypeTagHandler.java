/*
 * Converts attribute text to a DrawingMLSTPresetCameraType. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetCameraType;

public class DrawingMLSTPresetCameraTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPresetCameraType>
{
   public static DrawingMLSTPresetCameraType createObjectFromString(String str){
      return DrawingMLSTPresetCameraType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
