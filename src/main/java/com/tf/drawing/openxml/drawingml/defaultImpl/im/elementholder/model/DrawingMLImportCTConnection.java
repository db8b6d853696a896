/*
 * Records a connection's target during import on a DrawingMLCTConnection model. Both the drawing
 * element id and the index are values, so each is written directly through getImplObject() and
 * never passes through the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnection;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

public class DrawingMLImportCTConnection extends
        DrawingMLImportThemeObject<DrawingMLCTConnection> implements
        IDrawingMLImportCTConnection {

    public DrawingMLImportCTConnection(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        implObject = new DrawingMLCTConnection();
    }

    @Override
    public void setId(DrawingMLSTDrawingElementId id) {
        // The id is stored as the given DrawingMLSTDrawingElementId, without conversion.
        getImplObject().setId(id);
    }

    @Override
    public void setIdx(Integer idx) {
        // The index is a boxed Integer and is handed over unchanged, so a null index reaches the
        // model as null.
        getImplObject().setIdx(idx);
    }
}
