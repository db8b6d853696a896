/*
 * One effect style entry: effect properties as an EG group, plus 3D scene and 3D shape settings,
 * each passed separately.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTEffectStyleItem extends IDrawingMLImportObject {
    
    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties v);
    public void setScene3d(IDrawingMLImportCTScene3D v);
    public void setSp3d(IDrawingMLImportCTShape3D v);
}
