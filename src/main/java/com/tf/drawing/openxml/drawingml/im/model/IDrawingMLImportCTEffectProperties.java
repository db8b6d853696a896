/*
 * No methods are declared here; implementing IDrawingMLImportObject is all the type requires.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEffectProperties extends IDrawingMLImportObject {
    
}
