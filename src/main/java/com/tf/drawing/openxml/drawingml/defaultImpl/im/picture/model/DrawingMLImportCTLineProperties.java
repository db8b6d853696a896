/*
 * Collects DrawingML line properties into a LineFormatContext that the factory creates for each
 * instance. Plain attributes (cap, compound style, width) are turned into codes or numbers and
 * written to the context directly. Dash, fill and join groups are passed to the object linker to
 * merge into this object. Head and tail ends are also merged, under the names headEnd and tailEnd,
 * since both have the same type. Pen alignment and the extension list are accepted and ignored.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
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

    private LineFormatContext
        lineFormatContext = null;
    
    /**
     * @param factory
     */
    public DrawingMLImportCTLineProperties(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // The context exists from construction onward, so the setters below can write to it at
        // once without null checks.
        this.lineFormatContext = factory.createLineFormatContext();
    }

    /**
     * @return the LineFormatContext
     */
    public LineFormatContext getLineFormatContext() {
        return lineFormatContext;
    }

    public void setAlgn(DrawingMLSTPenAlignment value) {
    	// not supported
    }

    public void setCap(DrawingMLSTLineCap cap) {
        // Cap codes: rnd 0, sq 1, flat 2; any other value leaves the cap style as it was.
        if(cap == DrawingMLSTLineCap.flat){
            this.getLineFormatContext().setEndCapStyle(2);
        }else if(cap == DrawingMLSTLineCap.rnd){
            this.getLineFormatContext().setEndCapStyle(0);
        }else if(cap == DrawingMLSTLineCap.sq){
            this.getLineFormatContext().setEndCapStyle(1);
        }
    }

    public void setCmpd(DrawingMLSTCompoundLine cmpd) {
        // Compound codes: sng 0, dbl 1, thickThin 2, thinThick 3, tri 4; any other value leaves
        // the compound style unchanged.
        if(cmpd == DrawingMLSTCompoundLine.sng){
            this.getLineFormatContext().setCompoundStyle(0);
        }else if(cmpd == DrawingMLSTCompoundLine.dbl){
            this.getLineFormatContext().setCompoundStyle(1);
        }else if(cmpd == DrawingMLSTCompoundLine.thickThin){
            this.getLineFormatContext().setCompoundStyle(2);
        }else if(cmpd == DrawingMLSTCompoundLine.thinThick){
            this.getLineFormatContext().setCompoundStyle(3);
        }else if(cmpd == DrawingMLSTCompoundLine.tri){
            this.getLineFormatContext().setCompoundStyle(4);
        }
    }

    public void setEGLineDashProperties(IDrawingMLImportEGLineDashProperties egLineDashProperties) {
        // The null name merges the group into this object without a property label; the fill and
        // join groups below follow the same pattern.
        this.getObjectLinker().mergeProperties(this, egLineDashProperties, null);
    }

    public void setEGLineFillProperties(IDrawingMLImportEGLineFillProperties egLineFillProperties) {
        this.getObjectLinker().mergeProperties(this, egLineFillProperties, null);
    }

    public void setEGLineJoinProperties(IDrawingMLImportEGLineJoinProperties egLineJoinProperties) {
        this.getObjectLinker().mergeProperties(this, egLineJoinProperties, null);
    }

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        // DO NOTHING 
    }

    public void setHeadEnd(IDrawingMLImportCTLineEndProperties value) {
        // The name string is the only thing that tells the linker which end of the line these
        // properties belong to.
        this.getObjectLinker().mergeProperties(this, value, "headEnd");
    }

    public void setTailEnd(IDrawingMLImportCTLineEndProperties value) {
        this.getObjectLinker().mergeProperties(this, value, "tailEnd");
    }

    public void setW(DrawingMLSTLineWidth w) {
        // The raw value is truncated with intValue and then divided by a double literal, so the
        // division is in floating point: 25400 gives 2.0 and 6350 gives 0.5, not 0.
        double width = w.getValue().getValue().intValue()/12700.0;
        this.getLineFormatContext().setWidth(width);
    }

}
