/*
 * Named font scheme built from two IDrawingMLImportCTFontCollection objects, major and minor, each
 * passed to its own setter, plus an extension list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTFontScheme extends IDrawingMLImportObject {
    
    public void setName(String v);
    public void setMajorFont(IDrawingMLImportCTFontCollection v);
    public void setMinorFont(IDrawingMLImportCTFontCollection v);
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
