/*
 * Converts attribute text to a DrawingMLSTPathShadeType. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

public class DrawingMLSTPathShadeTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPathShadeType>
{
   public static DrawingMLSTPathShadeType createObjectFromString(String str){
      return DrawingMLSTPathShadeType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
