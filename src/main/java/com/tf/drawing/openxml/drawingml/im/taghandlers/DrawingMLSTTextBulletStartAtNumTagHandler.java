/*
 * Parses attribute text as a decimal int and wraps it in a DrawingMLSTTextBulletStartAtNum.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletStartAtNum;

public class DrawingMLSTTextBulletStartAtNumTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTTextBulletStartAtNum>
{
   public static DrawingMLSTTextBulletStartAtNum createObjectFromString(String str){
      DrawingMLSTTextBulletStartAtNum stTextBulletStartAtNum = new DrawingMLSTTextBulletStartAtNum();
      // Integer.parseInt turns "3" into 3, and throws NumberFormatException on null, empty or
      // non-numeric text.
      stTextBulletStartAtNum.setValue(Integer.parseInt(str));
      
      return stTextBulletStartAtNum;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
