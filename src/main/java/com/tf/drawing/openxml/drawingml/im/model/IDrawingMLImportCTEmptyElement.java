/*
 * Declares no methods of its own beyond those inherited from IDrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEmptyElement extends IDrawingMLImportObject {
    
}
