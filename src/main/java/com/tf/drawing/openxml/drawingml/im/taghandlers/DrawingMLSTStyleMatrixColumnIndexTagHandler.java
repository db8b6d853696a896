/*
 * Parses attribute text as a decimal int and wraps it in a DrawingMLSTStyleMatrixColumnIndex.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTStyleMatrixColumnIndex;

public class DrawingMLSTStyleMatrixColumnIndexTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTStyleMatrixColumnIndex>
{
   public static DrawingMLSTStyleMatrixColumnIndex createObjectFromString(String str){
      DrawingMLSTStyleMatrixColumnIndex stStyleMatrixColumnIndex = new DrawingMLSTStyleMatrixColumnIndex();
      // Integer.parseInt turns "2" into 2, and throws NumberFormatException on null, empty or
      // non-numeric text.
      stStyleMatrixColumnIndex.setValue(Integer.parseInt(str));
      
      return stStyleMatrixColumnIndex;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
