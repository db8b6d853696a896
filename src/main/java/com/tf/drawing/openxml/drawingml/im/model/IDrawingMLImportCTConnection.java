/*
 * Import target for a connection endpoint: setId takes a DrawingMLSTDrawingElementId, and setIdx
 * takes an index.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public interface IDrawingMLImportCTConnection extends IDrawingMLImportObject {
    
    public void setId(DrawingMLSTDrawingElementId v);
    /**
     * The parameter is a boxed Integer, so null is an argument the type admits.
     */
    public void setIdx(Integer v);
}
