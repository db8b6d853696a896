/*
 * Converts attribute text to a DrawingMLSTTextAnchoringType. The static factory only delegates to
 * the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;

public class DrawingMLSTTextAnchoringTypeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextAnchoringType>
{
   public static DrawingMLSTTextAnchoringType createObjectFromString(String str){
      return DrawingMLSTTextAnchoringType.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
