/*
 * Builds the import-side holder for an underline-line group: the constructor creates the
 * DrawingMLEGTextUnderlineLine model, and each of the two setters passes this holder and the
 * received child element to the shared linker's mergeProperties instead of keeping the child here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;

/**
 * Import model of EG_TextUnderlineLine.
 */
public class DrawingMLImportEGTextUnderlineLine extends DrawingMLImportThemeObject<DrawingMLEGTextUnderlineLine> implements IDrawingMLImportEGTextUnderlineLine {
    public DrawingMLImportEGTextUnderlineLine (IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
        // The inherited implObject starts as null, so assigning it here lets getImplObject return
        // a model straight after construction.
        implObject = new DrawingMLEGTextUnderlineLine();
    }


    /** EG_TextUnderlineLine/uLn **/
    @Override
    public void setULn (IDrawingMLImportCTLineProperties uln) {
        // No reference to uln is kept in this class, so any effect of the child comes only through
        // the linker call.
        getObjectLinker().mergeProperties(this, uln, null);
    }

    /** EG_TextUnderlineLine/uLnTx **/
    @Override
    public void setULnTx (IDrawingMLImportCTTextUnderlineLineFollowText uLnTx) {
        getObjectLinker().mergeProperties(this, uLnTx, null);
    }
}
