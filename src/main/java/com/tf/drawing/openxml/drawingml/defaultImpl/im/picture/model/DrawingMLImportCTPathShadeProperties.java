/*
 * Imports a DrawingML path gradient into a FillFormatContext that the factory creates for each
 * instance. setPath sets the fill type code and remembers the path kind. setFillToRect uses that
 * stored kind to decide whether to merge the fill-to rectangle through the object linker. For
 * circle paths the rectangle is skipped only if setPath was called first.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

public class DrawingMLImportCTPathShadeProperties extends DrawingMLImportObject implements
        IDrawingMLImportCTPathShadeProperties {

    private FillFormatContext fillFormatContext = null;
    /**
     * Null until setPath runs; setFillToRect reads it.
     */
    private DrawingMLSTPathShadeType pathType = null;

    /**
     * @param factory
     */
    public DrawingMLImportCTPathShadeProperties(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        this.fillFormatContext = factory.createFillFormatContext();
    }

    /**
     * @return the FillFormatContext
     */
    public FillFormatContext getFillFormatContext() {
        return this.fillFormatContext;
    }

    public void setFillToRect(IDrawingMLImportCTRelativeRect fillToRect) {
        // The check depends on call order: if the fill-to rectangle arrives before the path,
        // pathType is still null and the rectangle is merged even for a circle.
        if (pathType != DrawingMLSTPathShadeType.circle) {// the fill-to rect is ignored for circle paths
            this.getObjectLinker().mergeProperties(this, fillToRect, null);
        }
    }

    public void setPath(DrawingMLSTPathShadeType path) {
        if (path == DrawingMLSTPathShadeType.shape) {
            // shape gives fill type 6, while rect and circle both give 5, so the two share one
            // fill type and differ only in how setFillToRect treats them.
            this.getFillFormatContext().setFillType(6);
        } else if (path == DrawingMLSTPathShadeType.rect) {
            this.getFillFormatContext().setFillType(5);
        } else if (path == DrawingMLSTPathShadeType.circle) {
            this.getFillFormatContext().setFillType(5);
        }
        // The path is recorded even when it matched no branch above, so a later setFillToRect
        // still sees the latest value.
        this.pathType = path;
    }

}
