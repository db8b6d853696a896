/*
 * Handles the dash choice of a DrawingML line: a preset dash goes to the object linker's
 * mergeProperties with this object and a null key. A LineFormatContext is made by the picture
 * object factory in the constructor and can be read through getLineFormatContext.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;

public class DrawingMLImportEGLineDashProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGLineDashProperties {

    /**
     * Set once in the constructor, and no method here writes to it, so any change to its state
     * comes from code holding the reference that getLineFormatContext returns.
     */
    private LineFormatContext lineFormatContext = null;

    public DrawingMLImportEGLineDashProperties(DrawingMLImportPictureObjectFactory factory,
                                               IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        lineFormatContext = factory.createLineFormatContext();
    }

    public LineFormatContext getLineFormatContext() {
        return lineFormatContext;
    }

    public void setCustDash(IDrawingMLImportCTDashStopList custDash) {
        // CT_DashStopList
        // TODO 미구현
    }

    public void setPrstDash(IDrawingMLImportCTPresetLineDashProperties prstDash) {
        // CT_PresetLineDashProperties
        getObjectLinker().mergeProperties(this, prstDash, null);
    }

}
