/*
 * Receives the attributes of a DrawingML color mapping during import. Each of the twelve
 * DrawingMLSTColorSchemeIndex setters names which color scheme slot stands in for one logical
 * color role. An extension list is attached through its own setter.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;

public interface IDrawingMLImportCTColorMapping extends IDrawingMLImportObject {
    
    public void setBg1(DrawingMLSTColorSchemeIndex v);
    public void setTx1(DrawingMLSTColorSchemeIndex v);
    public void setBg2(DrawingMLSTColorSchemeIndex v);
    public void setTx2(DrawingMLSTColorSchemeIndex v);
    public void setAccent1(DrawingMLSTColorSchemeIndex v);
    public void setAccent2(DrawingMLSTColorSchemeIndex v);
    public void setAccent3(DrawingMLSTColorSchemeIndex v);
    public void setAccent4(DrawingMLSTColorSchemeIndex v);
    public void setAccent5(DrawingMLSTColorSchemeIndex v);
    public void setAccent6(DrawingMLSTColorSchemeIndex v);
    public void setHlink(DrawingMLSTColorSchemeIndex v);
    public void setFolHlink(DrawingMLSTColorSchemeIndex v);
    /**
     * This is the only setter here that takes an object rather than a scheme index, so it is not
     * tied to any color role.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList v);
}
