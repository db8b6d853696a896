/*
 * Holds extra color schemes, each passed as a scheme-and-mapping pair, one addExtraClrScheme call
 * per entry.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTColorSchemeList extends IDrawingMLImportObject {
    
    public void addExtraClrScheme(IDrawingMLImportCTColorSchemeAndMapping v);
}
