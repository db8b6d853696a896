/*
 * Maps the three DrawingML line join kinds onto an integer join style on a LineFormatContext made
 * by the picture object factory at construction. No setter here uses the object linker: each
 * writes straight to the context and reads nothing from its argument, so setMiter takes no values
 * from the miter properties.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinBevel;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinRound;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineJoinProperties;

public class DrawingMLImportEGLineJoinProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGLineJoinProperties {

    private LineFormatContext lineFormatContext = null;

    public DrawingMLImportEGLineJoinProperties(DrawingMLImportPictureObjectFactory factory,
                                               IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        lineFormatContext = factory.createLineFormatContext();
    }

    public LineFormatContext getLineFormatContext() {
        return lineFormatContext;
    }

    public void setBevel(IDrawingMLImportCTLineJoinBevel bevel) {
        // Bevel, miter and round pass 0, 1 and 2 respectively, and all three write the same join
        // style setting on the same context.
        this.getLineFormatContext()
            .setJoinStyle(0);
    }

    public void setMiter(IDrawingMLImportCTLineJoinMiterProperties miter) {
        this.getLineFormatContext()
            .setJoinStyle(1);
    }

    public void setRound(IDrawingMLImportCTLineJoinRound round) {
        this.getLineFormatContext()
            .setJoinStyle(2);
    }

}
