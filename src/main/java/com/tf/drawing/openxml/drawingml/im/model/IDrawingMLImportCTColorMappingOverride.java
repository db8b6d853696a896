/*
 * Declares no methods beyond the contract it inherits from IDrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTColorMappingOverride extends IDrawingMLImportObject {
    
}
