package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.AutoShape;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode;

/**
 * A_CT_ShapeProperties
 */
public class DrawingMLCTShapeProperties extends DrawingMLObject {
    private DrawingMLCTTransform2D xfrm = null;
    /**
     * When null, getShape builds a fresh AutoShape instead of returning null.
     */
    private AutoShape shape = null;
    
    /**
     * @return the shape, or a new empty AutoShape when none is set.
     */
    public AutoShape getShape() {
        // Each call while shape is null returns a new instance. Changes made to it are not stored,
        // and two calls never return the same object.
        if (shape == null)
            return new AutoShape();
        else
            return shape;
    }
    /**
     * Of this class's setters only setXfrm keeps its argument. This one and the others marked
     * ignored drop theirs, so the values cannot be read back.
     */
    public void setBwMode(DrawingMLSTBlackWhiteMode bwMode) {
        // ignored
    }
    public void setEGEffectProperties(DrawingMLEGEffectProperties egEffectProperties) {
        // ignored
    }
    public void setEGFillProperties(DrawingMLEGFillProperties egFillProperties) {
        // ignored
    }
    public void setEGGeometry(DrawingMLEGGeometry egGeometry) {
        // ignored
    }
    public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
        // ignored
    }
    public void setLn(DrawingMLCTLineProperties ln) {
        // ignored
    }
    public void setScene3d(DrawingMLCTScene3D scene3d) {
        // ignored
    }
    public void setSp3d(DrawingMLCTShape3D sp3d) {
        // ignored
    }
    /**
     * @param xfrm The xfrm to set.
     */
    public void setXfrm(DrawingMLCTTransform2D xfrm) {
        this.xfrm = xfrm;
    }
}
