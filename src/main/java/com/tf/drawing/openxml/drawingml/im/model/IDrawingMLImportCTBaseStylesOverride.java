package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * An overriding object base styles.
 */
public interface IDrawingMLImportCTBaseStylesOverride extends IDrawingMLImportObject {

    /**
     * @param clrScheme the clrScheme to set
     */
    public void setClrScheme(IDrawingMLImportCTColorScheme clrScheme);

    /**
     * @param fmtScheme the fmtScheme to set
     */
    public void setFmtScheme(IDrawingMLImportCTStyleMatrix fmtScheme);

    /**
     * @param fontScheme the fontScheme to set
     */
    public void setFontScheme(IDrawingMLImportCTFontScheme fontScheme);

}
