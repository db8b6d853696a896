/*
 * Builds a DrawingMLSTPanose from attribute text. The static factory loads the string into a new
 * HexBinary created with the argument 10, then stores that HexBinary as the panose value; the
 * factory itself does no parsing.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.HexBinary;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPanose;

public class DrawingMLSTPanoseTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTPanose>
{
   public static DrawingMLSTPanose createObjectFromString(String str){
      HexBinary hBinary = new HexBinary(10);
      hBinary.setValue(str);
      DrawingMLSTPanose stPanose = new DrawingMLSTPanose();
      stPanose.setValue(hBinary);
      
      return stPanose;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
