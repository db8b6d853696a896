/*
 * Wraps the attribute text unchanged in a new DrawingMLSTRelationshipId. The factory does no
 * parsing, trimming or checking, so an empty string or any other text is stored as given.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLSimpleTypeTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRelationshipId;

public class DrawingMLSTRelationshipIdTagHandler extends DrawingMLSimpleTypeTagHandler<DrawingMLSTRelationshipId>
{
   public static DrawingMLSTRelationshipId createObjectFromString(String str){
      DrawingMLSTRelationshipId stRelId = new DrawingMLSTRelationshipId();
      stRelId.setValue(str);
      
      return stRelId;
   }
   protected Object stringToObject(String str){ throw new AbstractMethodError(); }
}
