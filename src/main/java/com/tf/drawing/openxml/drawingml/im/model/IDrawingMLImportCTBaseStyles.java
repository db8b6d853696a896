package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A list of base styles
 */
public interface IDrawingMLImportCTBaseStyles extends IDrawingMLImportObject {

    /**
     * @param clrScheme the clrScheme to set
     */
    public void setClrScheme(IDrawingMLImportCTColorScheme clrScheme);

    /**
     * @param extLst the extLst to set
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);

    /**
     * @param fmtScheme the fmtScheme to set
     */
    public void setFmtScheme(IDrawingMLImportCTStyleMatrix fmtScheme);

    /**
     * @param fontScheme the fontScheme to set
     */
    public void setFontScheme(IDrawingMLImportCTFontScheme fontScheme);

}
