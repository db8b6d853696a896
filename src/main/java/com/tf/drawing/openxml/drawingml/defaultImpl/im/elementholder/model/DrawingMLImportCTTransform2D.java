/*
 * Import-side holder for a 2D transform that splits its input two ways. Plain attributes, rotation
 * and the two flip flags, are written directly onto the DrawingMLCTTransform2D model object. The
 * offset and extent child holders are handed to the object linker together with this holder, so
 * their values reach the model through the linker rather than through this class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLImportCTTransform2D extends
        DrawingMLImportThemeObject<DrawingMLCTTransform2D> implements
        IDrawingMLImportCTTransform2D {

    public DrawingMLImportCTTransform2D(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTTransform2D();
    }

    @Override
    public void setExt(IDrawingMLImportCTPositiveSize2D ext) {
        // The extent is not read here; the linker receives both holders and does the merging.
        getObjectLinker().mergeProperties(this, ext, null);
        
    }

    @Override
    public void setFlipH(Boolean flipH) {
        // The parameter is Boolean, not boolean, so an absent flag can arrive as null and is
        // passed on unchanged.
        getImplObject().setFlipH(flipH);
        
    }

    @Override
    public void setFlipV(Boolean flipV) {
        getImplObject().setFlipV(flipV);
        
    }

    @Override
    public void setOff(IDrawingMLImportCTPoint2D off) {
        // Takes the same route as setExt: the offset is handled by the linker, not written here.
        getObjectLinker().mergeProperties(this, off, null);
    }

    @Override
    public void setRot(DrawingMLSTAngle rot) {
        getImplObject().setRot(rot);
    }
}
