package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetMaterialType;

/**
 * A_CT_Shape3D
 */
public class DrawingMLCTShape3D extends DrawingMLObject {
    /**
     * Top and bottom bevels are separate fields. Passing one object to both setters makes them
     * share it, so a change to one shows in the other.
     */
    private DrawingMLCTBevel bevelT = null;
    private DrawingMLCTBevel bevelB = null;
    /**
     * The extrusion and contour colors are also separate references. Passing the same object to
     * both makes them share state.
     */
    private DrawingMLCTColor extrusionClr = null;
    private DrawingMLCTColor contourClr = null;
    private DrawingMLCTOfficeArtExtensionList extLst = null;
    /**
     * Only z uses the plain coordinate type. The extrusion height and contour width use the
     * positive type.
     */
    private DrawingMLSTCoordinate z = null;
    private DrawingMLSTPositiveCoordinate extrusionH = null;
    private DrawingMLSTPositiveCoordinate contourW = null;
    /**
     * All fields start null, meaning not given, and no setter validates its value.
     */
    private DrawingMLSTPresetMaterialType prstMaterial = null;
    /**
     * @param bevelB The bevelB to set.
     */
    public void setBevelB(DrawingMLCTBevel bevelB) {
        this.bevelB = bevelB;
    }
    /**
     * @param bevelT The bevelT to set.
     */
    public void setBevelT(DrawingMLCTBevel bevelT) {
        this.bevelT = bevelT;
    }
    /**
     * @param contourClr The contourClr to set.
     */
    public void setContourClr(DrawingMLCTColor contourClr) {
        this.contourClr = contourClr;
    }
    /**
     * @param contourW The contourW to set.
     */
    public void setContourW(DrawingMLSTPositiveCoordinate contourW) {
        this.contourW = contourW;
    }
    /**
     * @param extLst The extLst to set.
     */
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        this.extLst = extLst;
    }
    /**
     * @param extrusionClr The extrusionClr to set.
     */
    public void setExtrusionClr(DrawingMLCTColor extrusionClr) {
        this.extrusionClr = extrusionClr;
    }
    /**
     * @param extrusionH The extrusionH to set.
     */
    public void setExtrusionH(DrawingMLSTPositiveCoordinate extrusionH) {
        this.extrusionH = extrusionH;
    }
    /**
     * @param prstMaterial The prstMaterial to set.
     */
    public void setPrstMaterial(DrawingMLSTPresetMaterialType prstMaterial) {
        this.prstMaterial = prstMaterial;
    }
    /**
     * @param z The z to set.
     */
    public void setZ(DrawingMLSTCoordinate z) {
        this.z = z;
    }
}
