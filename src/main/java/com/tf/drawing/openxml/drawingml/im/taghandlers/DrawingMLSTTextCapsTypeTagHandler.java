/*
 * Converts attribute text to a DrawingMLSTTextCapsType. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextCapsType;

public class DrawingMLSTTextCapsTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextCapsType>
{
   public static DrawingMLSTTextCapsType createObjectFromString(String str){
      return DrawingMLSTTextCapsType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
