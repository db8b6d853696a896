package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * A backdrop of the scene.
 */
public interface IDrawingMLImportCTBackdrop extends IDrawingMLImportObject {

    /**
     * @param anchor the anchor to set
     */
    public void setAnchor(IDrawingMLImportCTPoint3D anchor);

    /**
     * @param extLst the extLst to set
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst);

    /**
     * @param norm the norm to set
     */
    public void setNorm(IDrawingMLImportCTVector3D norm);

    /**
     * @param up the up to set
     */
    public void setUp(IDrawingMLImportCTVector3D up);

}
