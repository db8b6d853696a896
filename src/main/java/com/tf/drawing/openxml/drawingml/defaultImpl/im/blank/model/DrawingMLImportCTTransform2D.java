/*
 * Receives a 2D transform during import (offset, extent, rotation and the two flip flags) and
 * drops every part. The only state the class itself declares is a shared static conversion
 * constant for angles, which none of its own methods read.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * Blank implements of IDrawingMLImportCTTransform2D.
 * 
 */
public class DrawingMLImportCTTransform2D extends DrawingMLImportObject
    implements IDrawingMLImportCTTransform2D {

    /**
     * Angle units per degree: dividing a stored angle by it gives degrees, for example 5400000 /
     * 60000 = 90. It is static and not final, so any change made to it is seen by every caller in
     * the program.
     */
    static public int STAnglePerDegree = 60000;

    /**
     * Hands the factory and linker to the base class.
     */
    public DrawingMLImportCTTransform2D(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the offset point, so the position stays unset.
     */
    public void setOff(IDrawingMLImportCTPoint2D off) {

    }
    /**
     * Ignores the extent, so no size is recorded.
     */
    public void setExt(IDrawingMLImportCTPositiveSize2D ext) {

    }
    /**
     * Rotation and both flip flags are ignored, so no angle is ever converted with the constant
     * above.
     */
    public void setRot(DrawingMLSTAngle rot) {}
    public void setFlipH(Boolean flipH) {}
    public void setFlipV(Boolean flipV) {}
}
