/*
 * Import model for a blip fill element. It collects the fill settings of its blip and fill-mode
 * children into one FillFormatContext. The context starts with fill type 3. Each child is given to
 * the linker when it is set, and the linker merges that child's context into this one. The linker
 * then merges the result into the enclosing fill properties.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.ShowDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class DrawingMLImportCTBlipFillProperties extends DrawingMLImportObject implements IDrawingMLImportCTBlipFillProperties {

    private FillFormatContext fillFormatContext = null;

    public DrawingMLImportCTBlipFillProperties(ShowDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        fillFormatContext = objectFactory.createFillFormatContext();
        // The fill type is set before any child is merged. A fill-mode child with tiling can
        // therefore replace it with its own type through the merge.
        fillFormatContext.setFillType(3);
    }
    
    public FillFormatContext getFillFormatContext() {
        return fillFormatContext;
    }

    public void setBlip(IDrawingMLImportCTBlip blip) {
        // The merge runs at the time of this call, so the outcome depends on what the blip's
        // context holds by then.
        getObjectLinker().mergeProperties(this, blip, null);
    }

    /**
     * The dpi and rotate-with-shape attributes are accepted but have no effect on the import.
     */
    public void setDpi(Integer dpi) {
    }

    public void setEGFillModeProperties(IDrawingMLImportEGFillModeProperties egFillModeProperties) {
        getObjectLinker().mergeProperties(this, egFillModeProperties, null);
    }

    public void setRotWithShape(Boolean rotWithShape) {
    }

    public void setSrcRect(IDrawingMLImportCTRelativeRect srcRect) {
        // The linker has no branch for a source rectangle here, so it goes to the picture linker's
        // handling.
        getObjectLinker().mergeProperties(this, srcRect, null);
    }
}
