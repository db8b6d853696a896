/*
 * Receives the latitude, longitude and revolution angles of a sphere coordinate during DrawingML
 * import and ignores all three. Each setter body is empty. The angles may be set in any order, or
 * not at all, with the same result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

public class DrawingMLImportCTSphereCoords extends DrawingMLImportObject
    implements IDrawingMLImportCTSphereCoords {

    public DrawingMLImportCTSphereCoords(IDrawingMLImportObjectFactory factory, 
            IDrawingMLImportObjectLinker linker) {
        // Factory and linker go to the base class and are not used by this class.
        super(factory, linker);
    }

    /**
     * All three angle setters take a positive fixed angle type, and none of them checks or keeps
     * it.
     */
    @Override
    public void setLat(DrawingMLSTPositiveFixedAngle lat) {
    }

    @Override
    public void setLon(DrawingMLSTPositiveFixedAngle lon) {
    }

    @Override
    public void setRev(DrawingMLSTPositiveFixedAngle rev) {
    }
}
