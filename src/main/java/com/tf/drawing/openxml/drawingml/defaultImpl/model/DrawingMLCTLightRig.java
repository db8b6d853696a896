package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigDirection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLightRigType;

/**
 * <code>a:lightRig</code>
 */
public class DrawingMLCTLightRig extends DrawingMLObject {
    /**
     * rot holds a child element object, while rig and dir hold attribute values; all three stay
     * null until set.
     */
    private DrawingMLCTSphereCoords rot = null;
    private DrawingMLSTLightRigType rig = null;
    private DrawingMLSTLightRigDirection dir = null;

    /**
     * @param dir
     *            the dir to set
     */
    public void setDir(DrawingMLSTLightRigDirection dir) {
        this.dir = dir;
    }

    /**
     * @param rig
     *            the rig to set
     */
    public void setRig(DrawingMLSTLightRigType rig) {
        this.rig = rig;
    }

    /**
     * @param rot
     *            the rot to set
     */
    public void setRot(DrawingMLCTSphereCoords rot) {
        this.rot = rot;
    }

}
