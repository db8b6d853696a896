/*
 * Accepts a preset text shape type and a geometry guide list during DrawingML import and retains
 * neither; construction only forwards factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextShapeType;

/**
 * Blank tag handler for CT_PresetTextShape.
 */
public class DrawingMLImportCTPresetTextShape extends DrawingMLImportObject
        implements IDrawingMLImportCTPresetTextShape {
    public DrawingMLImportCTPresetTextShape(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body: the guide list is not kept, so guides under a preset text shape have no effect
     * here.
     */
    @Override
    public void setAvLst(IDrawingMLImportCTGeomGuideList avLst) {

    }

    /**
     * Ignores prst, null included.
     */
    @Override
    public void setPrst(DrawingMLSTTextShapeType prst) {

    }
}
