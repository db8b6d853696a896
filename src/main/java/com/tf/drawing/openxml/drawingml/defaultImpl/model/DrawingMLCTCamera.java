/*
 * Describes a camera for three-dimensional rendering: a preset type, a rotation in sphere
 * coordinates, a field-of-view angle and a zoom. Each is stored by its own setter as given, with
 * no check of range.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFOVAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetCameraType;

/**
 * CT_Camera 
 * Camera
 */
public class DrawingMLCTCamera extends DrawingMLObject{
    
    /**
     * Each field stays null until its setter runs, so null means the value was not supplied.
     */
    private DrawingMLCTSphereCoords rot = null; 

    private DrawingMLSTPresetCameraType prst = null; 
    
    private DrawingMLSTFOVAngle fov = null;

    private DrawingMLSTPositivePercentage zoom = null;

    
    public void setFov(DrawingMLSTFOVAngle fov) {
        this.fov = fov;
    }

    
    public void setPrst(DrawingMLSTPresetCameraType prst) {
        this.prst = prst;
    }

    
    public void setRot(DrawingMLCTSphereCoords rot) {
        this.rot = rot;
    }

    
    public void setZoom(DrawingMLSTPositivePercentage zoom) {
        this.zoom = zoom;
    }
    
}
