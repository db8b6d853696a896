/*
 * Accepts a preset shape type and a geometry guide list during DrawingML import and stores
 * neither; construction only forwards the factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

/**
 * Blank tag handler for CT_PresetGeometry2D.
 */
public class DrawingMLImportCTPresetGeometry2D extends DrawingMLImportObject
        implements IDrawingMLImportCTPresetGeometry2D {
    public DrawingMLImportCTPresetGeometry2D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body: the guide list object is neither kept nor walked, so its contents have no effect
     * through this handler.
     */
    @Override
    public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {

    }

    /**
     * Ignores prst, null included.
     */
    @Override
    public void setPrst(DrawingMLSTShapeType prst) {

    }
}
