package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * A_CT_SphereCoords
 */
public class DrawingMLCTSphereCoords extends DrawingMLObject {
    /**
     * The three angles are stored independently as given, with no normalization or range check
     * here.
     */
    private DrawingMLSTPositiveFixedAngle lat = null;
    private DrawingMLSTPositiveFixedAngle lon = null;
    private DrawingMLSTPositiveFixedAngle rev = null;
    /**
     * @param lat The lat to set.
     */
    public void setLat(DrawingMLSTPositiveFixedAngle lat) {
        this.lat = lat;
    }
    /**
     * @param lon The lon to set.
     */
    public void setLon(DrawingMLSTPositiveFixedAngle lon) {
        this.lon = lon;
    }
    /**
     * @param rev The rev to set.
     */
    public void setRev(DrawingMLSTPositiveFixedAngle rev) {
        this.rev = rev;
    }
}
