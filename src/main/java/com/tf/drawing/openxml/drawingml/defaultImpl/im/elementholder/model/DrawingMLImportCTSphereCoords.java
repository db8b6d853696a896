/*
 * Import holder for spherical coordinates, backed by a DrawingMLCTSphereCoords model. Its three
 * angle attributes, lat, lon and rev, share the DrawingMLSTPositiveFixedAngle type, and each is
 * copied straight onto the model. There are no child elements, so this class does not use the
 * object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSphereCoords;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * <p>Spherical Coordinates.</p>
 *
 */
public class DrawingMLImportCTSphereCoords extends DrawingMLImportThemeObject<DrawingMLCTSphereCoords>
    implements IDrawingMLImportCTSphereCoords {

    // constructor
    public DrawingMLImportCTSphereCoords(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // All three angle setters write into this one model, so it must exist before any of them
        // is called.
        implObject = new DrawingMLCTSphereCoords();
    }
    
    
    /**
     * <p>Sets the lat attribute.</p>
     */
    public void setLat(DrawingMLSTPositiveFixedAngle value) {
        
        // Because all three setters take the same type, mixing up lat, lon and rev gives no
        // compile error. Each one forwards to the model setter of the same name.
        getImplObject().setLat(value);
    }
    

    /**
     * <p>Sets the lon attribute.</p>
     */
    public void setLon(DrawingMLSTPositiveFixedAngle value) {
        
        // Stored as given, with no range check in this class.
        getImplObject().setLon(value);
    }
    

    /**
     * <p>Sets the rev attribute.</p>
     */
    public void setRev(DrawingMLSTPositiveFixedAngle value) {
        
        // Independent of lat and lon, so the three may be set in any order.
        getImplObject().setRev(value);
    }

}
