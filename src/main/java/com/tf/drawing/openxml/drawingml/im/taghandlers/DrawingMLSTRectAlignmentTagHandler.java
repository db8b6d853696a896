/*
 * Converts attribute text to a DrawingMLSTRectAlignment. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;

public class DrawingMLSTRectAlignmentTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTRectAlignment>
{
   public static DrawingMLSTRectAlignment createObjectFromString(String str){
      return DrawingMLSTRectAlignment.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
