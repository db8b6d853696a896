/*
 * Extends the shared element-holder connection site with conversion methods. They turn the wrapped
 * object's angle into a DrawingMLArgument and its position into a DrawingMLArgumentPoint.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLArgumentPoint;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

public class DrawingMLImportCTConnectionSite extends com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnectionSite {

    public DrawingMLImportCTConnectionSite(IDrawingMLImportObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
    }

    public DrawingMLArgument generateAngle() {
        return DrawingMLArgument.fromAngle(getImplObject().getAng());
    }

    public DrawingMLArgumentPoint generateLocation() {
        // The x and y coordinates are converted separately with fromCoord, whereas generateAngle
        // uses fromAngle.
        return new DrawingMLArgumentPoint(DrawingMLArgument.fromCoord(getImplObject().getPos().getX()), 
                DrawingMLArgument.fromCoord(getImplObject().getPos().getY()));
    }

}
