/*
 * Converts attribute text to a DrawingMLSTTextAutonumberScheme. The static factory only delegates
 * to the type's fromString, so unknown or null text gets whatever fromString does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLEnumulationTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;

public class DrawingMLSTTextAutonumberSchemeTagHandler extends DrawingMLEnumulationTypeTagHandler<DrawingMLSTTextAutonumberScheme>
{
   public static DrawingMLSTTextAutonumberScheme createObjectFromString(String str){
      return DrawingMLSTTextAutonumberScheme.fromString(str);
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
