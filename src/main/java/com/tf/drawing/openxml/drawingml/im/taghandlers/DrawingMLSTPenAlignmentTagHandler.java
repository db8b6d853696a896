/*
 * Converts attribute text to a DrawingMLSTPenAlignment. The static factory only delegates to the
 * type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPenAlignment;

public class DrawingMLSTPenAlignmentTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTPenAlignment>
{
   public static DrawingMLSTPenAlignment createObjectFromString(String str){
      return DrawingMLSTPenAlignment.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
