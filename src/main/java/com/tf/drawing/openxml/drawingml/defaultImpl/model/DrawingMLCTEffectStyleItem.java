/*
 * Groups one effect style entry: an effect properties group plus optional 3D scene and 3D shape
 * settings, each stored by a setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTEffectStyleItem extends DrawingMLObject {

    /**
     * Null until setEGEffectProperties runs; getEGEffectProperties returns that same reference, so
     * a null result means no effect properties were given.
     */
    private DrawingMLEGEffectProperties _EG_EffectProperties = null;
    private DrawingMLCTScene3D scene3d = null;
    private DrawingMLCTShape3D sp3d = null;

    public DrawingMLCTEffectStyleItem() {

    }

    public DrawingMLEGEffectProperties getEGEffectProperties() {
        return _EG_EffectProperties;
    }

    public void setEGEffectProperties(
            DrawingMLEGEffectProperties egEffectProperties) {
        this._EG_EffectProperties = egEffectProperties;
    }

    public void setScene3d(DrawingMLCTScene3D scene3d) {
        this.scene3d = scene3d;
    }

    public void setSp3d(DrawingMLCTShape3D sp3d) {
        this.sp3d = sp3d;
    }

}
