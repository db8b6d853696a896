package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * Interface for image index
 */
public interface IDrawingMLBlipManager {

   /**
    * Get image index by relation id
    *
    * @param embedId
    */
   int getImageIndexFromRelationId(String embedId);

   /**
    * Get image index by pattern index
    *
    * @param patternIndex
    */
   int getImageIndexFromPatternIndex(int patternIndex);
}
