/*
 * Gathers a style matrix during import: the four style lists (background fill, effect, fill and
 * line) arrive through separate setters, and setName takes the name as plain text.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTStyleMatrix extends IDrawingMLImportObject {
    public void setBgFillStyleLst(IDrawingMLImportCTBackgroundFillStyleList o);

    public void setEffectStyleLst(IDrawingMLImportCTEffectStyleList o);

    public void setFillStyleLst(IDrawingMLImportCTFillStyleList o);

    public void setLnStyleLst(IDrawingMLImportCTLineStyleList o);

    public void setName(String o);
}
