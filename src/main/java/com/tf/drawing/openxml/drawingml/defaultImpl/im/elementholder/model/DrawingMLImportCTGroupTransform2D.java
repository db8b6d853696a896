/*
 * Collects a group's 2D transform during import. Flips and rotation are written directly onto the
 * DrawingMLCTGroupTransform2D model that the constructor creates. The offset and extent of the
 * group, and the offset and extent of its child coordinate space, go to the object linker instead.
 * Each of those four linker calls passes its own property name, so the linker always receives the
 * slot a child belongs to.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLImportCTGroupTransform2D
        extends DrawingMLImportThemeObject<DrawingMLCTGroupTransform2D>
        implements IDrawingMLImportCTGroupTransform2D {

    public DrawingMLImportCTGroupTransform2D(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        this.implObject = new DrawingMLCTGroupTransform2D();
    }

    @Override
    public void setChExt(IDrawingMLImportCTPositiveSize2D chExt) {
        // ext and chExt share one parameter type, and so do off and chOff, so the name string is
        // the only thing in the call that tells them apart. Keep each name paired with its setter.
        this.getObjectLinker().mergeProperties(this, chExt, "chExt");
    }

    @Override
    public void setChOff(IDrawingMLImportCTPoint2D chOff) {
        this.getObjectLinker().mergeProperties(this, chOff, "chOff");
    }

    @Override
    public void setExt(IDrawingMLImportCTPositiveSize2D ext) {
        this.getObjectLinker().mergeProperties(this, ext, "ext");
    }

    @Override
    public void setFlipH(Boolean flipH) {
        this.getImplObject().setFlipH(flipH);
    }

    @Override
    public void setFlipV(Boolean flipV) {
        this.getImplObject().setFlipV(flipV);
    }

    @Override
    public void setOff(IDrawingMLImportCTPoint2D off) {
        this.getObjectLinker().mergeProperties(this, off, "off");
    }

    @Override
    public void setRot(DrawingMLSTAngle rot) {
        // Rotation here is an angle value rather than a child element, so it goes straight to the
        // model.
        this.getImplObject().setRot(rot);
    }
}
