/*
 * Receives line settings from a DrawingML import as a series of setter calls. The seven attribute
 * and child setters keep nothing. The three group setters each pass this object and the group
 * object to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCompoundLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineCap;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineWidth;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPenAlignment;

public class DrawingMLImportCTLineProperties extends DrawingMLImportObject implements IDrawingMLImportCTLineProperties {

    /**
     * Like the other simple setters here, the body is empty, so the alignment value, null or not,
     * leaves no trace on this object.
     */
    public void setAlgn(DrawingMLSTPenAlignment value) {
    }

    public void setCap(DrawingMLSTLineCap value) {
    }

    public void setCmpd(DrawingMLSTCompoundLine value) {
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    public void setHeadEnd(IDrawingMLImportCTLineEndProperties value) {
    }

    public void setTailEnd(IDrawingMLImportCTLineEndProperties value) {
    }

    public void setW(DrawingMLSTLineWidth value) {
    }

    /**
     * Delegates to the linker with a null third argument; the fill and join setters below use the
     * same call shape and differ only in the group object passed.
     */
    public void setEGLineDashProperties(IDrawingMLImportEGLineDashProperties egLineDashProperties) {
        getObjectLinker().mergeProperties(this, egLineDashProperties, null);
    }

    public void setEGLineFillProperties(IDrawingMLImportEGLineFillProperties egLineFillProperties) {
        getObjectLinker().mergeProperties(this, egLineFillProperties, null);
    }

    public void setEGLineJoinProperties(IDrawingMLImportEGLineJoinProperties egLineJoinProperties) {
        getObjectLinker().mergeProperties(this, egLineJoinProperties, null);
    }

    /**
     * Both arguments go straight to the base class; no field in this class keeps them.
     */
    public DrawingMLImportCTLineProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
