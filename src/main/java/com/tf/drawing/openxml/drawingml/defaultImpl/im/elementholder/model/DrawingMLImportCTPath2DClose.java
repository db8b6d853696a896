/*
 * Marks the close command of a path. The holder only creates an empty DrawingMLCTPath2DClose model
 * and adds no setters, so its presence is all it conveys when a path-choice holder forwards it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;

/**
 * Implementation class of CT_Path2DClose type.
 */
public class DrawingMLImportCTPath2DClose extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DClose> implements
        IDrawingMLImportCTPath2DClose {

    public DrawingMLImportCTPath2DClose(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DClose();
    }

}
