/*
 * Receives three sphere-coordinate angles, lat, lon and rev, during import, each wrapped as a
 * positive fixed-angle value rather than a raw number.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public interface IDrawingMLImportCTSphereCoords extends IDrawingMLImportObject {
    public void setLat(DrawingMLSTPositiveFixedAngle o);

    public void setLon(DrawingMLSTPositiveFixedAngle o);

    public void setRev(DrawingMLSTPositiveFixedAngle o);
}
