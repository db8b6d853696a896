/*
 * Forwards a DrawingML shape's geometry, either custom or preset, to the object linker's
 * mergeProperties with this object and a null key. This class builds no context in its
 * constructor. Both the ShapeContext and the pool of DrawingMLGuide adjust values start null and
 * are filled only through their setters, so callers must set them before anything reads them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;

import java.util.Collection;

public class DrawingMLImportEGGeometry
        extends DrawingMLImportObject
        implements IDrawingMLImportEGGeometry {

    private ShapeContext shapeContext = null;
    /**
     * Stored as the reference the caller passes in, so later changes the caller makes to that
     * collection show through getAdjustValuePool.
     */
    private Collection<DrawingMLGuide> adjustValuePool = null;

    public DrawingMLImportEGGeometry(DrawingMLImportPictureObjectFactory factory,
                                     IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    public Collection<DrawingMLGuide> getAdjustValuePool() {
        return adjustValuePool;
    }

    public ShapeContext getShapeContext() {
        return shapeContext;
    }

    public void setAdjustValuePool(Collection<DrawingMLGuide> adjustValuePool) {
        this.adjustValuePool = adjustValuePool;
    }

    public void setCustGeom(IDrawingMLImportCTCustomGeometry2D custGeom) {
        // 커스텀 Geometry
        getObjectLinker().mergeProperties(this, custGeom, null);
    }

    public void setPrstGeom(IDrawingMLImportCTPresetGeometry2D prstGeom) {
        // 프리셋 Geometry
        getObjectLinker().mergeProperties(this, prstGeom, null);
    }

    public void setShapeContext(ShapeContext shapeContext) {
        this.shapeContext = shapeContext;
    }

}
