package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetCameraType;

/**
 * A camera object.
 */
public interface IDrawingMLImportCTCamera extends IDrawingMLImportObject {

    /**
     * @param fov the fov to set
     */
    public void setFov(DrawingMLSTFOVAngle fov);

    /**
     * @param prst the prst to set
     */
    public void setPrst(DrawingMLSTPresetCameraType prst);

    /**
     * @param rot the rot to set
     */
    public void setRot(IDrawingMLImportCTSphereCoords rot);

    /**
     * @param zoom the zoom to set
     */
    public void setZoom(DrawingMLSTPositivePercentage zoom);

}
