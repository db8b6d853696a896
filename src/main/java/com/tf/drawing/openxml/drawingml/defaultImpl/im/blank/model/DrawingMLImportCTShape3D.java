/*
 * Accepts every three-dimensional shape setting the import interface defines and discards each
 * one, since all setter bodies are empty. Unlike the color models in this package, it never calls
 * the object linker. Calls may therefore come in any order, any number of times, with null or any
 * other value, and no state changes.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetMaterialType;

public class DrawingMLImportCTShape3D extends DrawingMLImportObject
    implements IDrawingMLImportCTShape3D {

    public DrawingMLImportCTShape3D(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker are handed to the base class only, and no method here uses
        // either.
        super(factory, linker);
    }

    /**
     * The bottom and top bevel objects are dropped here rather than merged, so settings they carry
     * are not reached through this object.
     */
    @Override
    public void setBevelB(IDrawingMLImportCTBevel bevelB) {
    }

    @Override
    public void setBevelT(IDrawingMLImportCTBevel bevelT) {
    }

    /**
     * The contour and extrusion colors are dropped too, including any color transforms already
     * merged into those color objects.
     */
    @Override
    public void setContourClr(IDrawingMLImportCTColor contourClr) {
    }

    /**
     * Widths, heights and the z coordinate arrive as typed coordinate values and are ignored, so
     * out-of-range or null values cause no error here.
     */
    @Override
    public void setContourW(DrawingMLSTPositiveCoordinate contourW) {
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    }

    @Override
    public void setExtrusionClr(IDrawingMLImportCTColor extrusionClr) {
    }

    @Override
    public void setExtrusionH(DrawingMLSTPositiveCoordinate extrusionH) {
    }

    @Override
    public void setPrstMaterial(DrawingMLSTPresetMaterialType prstMaterial) {
    }

    @Override
    public void setZ(DrawingMLSTCoordinate z) {
    }
}
