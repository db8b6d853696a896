/*
 * Handles the fill of a DrawingML line's stroke. Pattern and solid fills are sent to the object
 * linker's mergeProperties with this object and a null key, and a no-fill element turns stroking
 * off on the LineFormatContext directly. The context comes from the picture object factory at
 * construction and is a line context, not a fill context, even though the setter names match the
 * shape fill class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineFillProperties;

public class DrawingMLImportEGLineFillProperties
        extends DrawingMLImportObject
        implements IDrawingMLImportEGLineFillProperties {

    private LineFormatContext lineFormatContext = null;

    public DrawingMLImportEGLineFillProperties(DrawingMLImportPictureObjectFactory factory,
                                               IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        lineFormatContext = factory.createLineFormatContext();
    }

    public LineFormatContext getLineFormatContext() {
        return lineFormatContext;
    }

    public void setGradFill(IDrawingMLImportCTGradientFillProperties gradFill) {
        // TODO 미구현
    }

    public void setNoFill(IDrawingMLImportCTNoFillProperties noFill) {
        // For a line, no fill means no stroke, so setNoStroke is used rather than a fill flag. The
        // element's content is not read, and nothing here resets the flag.
        this.getLineFormatContext().setNoStroke(true);
    }

    public void setPattFill(IDrawingMLImportCTPatternFillProperties pattFill) {
        getObjectLinker().mergeProperties(this, pattFill, null);
    }

    public void setSolidFill(IDrawingMLImportCTSolidColorFillProperties solidFill) {
        getObjectLinker().mergeProperties(this, solidFill, null);
    }

}
