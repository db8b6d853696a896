/*
 * Import holder for one tab stop. It wraps a DrawingMLCTTextTabStop and copies the alignment and
 * the position onto it directly. There are no child holders, so the object linker is never used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextTabStop;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;

public class DrawingMLImportCTTextTabStop extends DrawingMLImportThemeObject<DrawingMLCTTextTabStop> implements IDrawingMLImportCTTextTabStop {
    public DrawingMLImportCTTextTabStop(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextTabStop();        
    }

    public void setAlgn(DrawingMLSTTextTabAlignType algn) {
        // The alignment and the position are independent writes, so their order does not matter
        // and either may be left unset.
        getImplObject().setAlgn(algn);
    }

    public void setPos(DrawingMLSTCoordinate32 pos) {
        // The position is a DrawingMLSTCoordinate32 stored as received; this code does not check
        // its sign or range.
        getImplObject().setPos(pos);
    }
}
