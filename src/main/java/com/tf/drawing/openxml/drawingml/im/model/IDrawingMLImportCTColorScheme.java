/*
 * Collects a named color scheme during import: a String name, twelve IDrawingMLImportCTColor slots
 * and an extension list. The dark, light, accent and hyperlink slots here are the ones a color
 * mapping points into through DrawingMLSTColorSchemeIndex values.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTColorScheme extends IDrawingMLImportObject {
    
    public void setName(String v);
    public void setDk1(IDrawingMLImportCTColor v);
    public void setLt1(IDrawingMLImportCTColor v);
    public void setDk2(IDrawingMLImportCTColor v);
    public void setLt2(IDrawingMLImportCTColor v);
    public void setAccent1(IDrawingMLImportCTColor v);
    public void setAccent2(IDrawingMLImportCTColor v);
    public void setAccent3(IDrawingMLImportCTColor v);
    public void setAccent4(IDrawingMLImportCTColor v);
    public void setAccent5(IDrawingMLImportCTColor v);
    public void setAccent6(IDrawingMLImportCTColor v);
    public void setHlink(IDrawingMLImportCTColor v);
    public void setFolHlink(IDrawingMLImportCTColor v);
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
