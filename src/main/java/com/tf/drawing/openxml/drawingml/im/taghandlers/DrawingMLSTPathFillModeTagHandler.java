/*
 * Converts attribute text to a DrawingMLSTPathFillMode. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;

public class DrawingMLSTPathFillModeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPathFillMode>
{
   public static DrawingMLSTPathFillMode createObjectFromString(String str){
      return DrawingMLSTPathFillMode.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
