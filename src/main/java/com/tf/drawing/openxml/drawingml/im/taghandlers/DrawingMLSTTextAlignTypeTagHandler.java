/*
 * Converts attribute text to a DrawingMLSTTextAlignType. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAlignType;

public class DrawingMLSTTextAlignTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextAlignType>
{
   public static DrawingMLSTTextAlignType createObjectFromString(String str){
      return DrawingMLSTTextAlignType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
