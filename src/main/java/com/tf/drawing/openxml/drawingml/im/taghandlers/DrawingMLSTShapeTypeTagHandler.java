/*
 * Converts attribute text to a DrawingMLSTShapeType. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

public class DrawingMLSTShapeTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTShapeType>
{
   public static DrawingMLSTShapeType createObjectFromString(String str){
      return DrawingMLSTShapeType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
