/*
 * Font collection for a font scheme. setLatin, setEa and setCs each take an
 * IDrawingMLImportCTTextFont. Supplemental fonts arrive one per addFont call, and an extension
 * list is set separately.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTFontCollection extends IDrawingMLImportObject {
    
    public void setLatin(IDrawingMLImportCTTextFont v);
    public void setEa(IDrawingMLImportCTTextFont v);
    public void setCs(IDrawingMLImportCTTextFont v);
    public void addFont(IDrawingMLImportCTSupplementalFont v);
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
