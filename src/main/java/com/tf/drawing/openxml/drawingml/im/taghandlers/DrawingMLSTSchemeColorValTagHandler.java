/*
 * Converts attribute text to a DrawingMLSTSchemeColorVal. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;

public class DrawingMLSTSchemeColorValTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTSchemeColorVal>
{
   public static DrawingMLSTSchemeColorVal createObjectFromString(String str){
      return DrawingMLSTSchemeColorVal.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
