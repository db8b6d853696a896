/*
 * Builds a list of paths during import, backed by a new DrawingMLCTPath2DList model. Each path
 * holder passed to addPath is forwarded to the object linker with this list holder as the first
 * argument, so the list itself is filled only through the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DList;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

/**
 * Implementation class of CT_Path2DList type.
 */
public class DrawingMLImportCTPath2DList extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DList> implements
        IDrawingMLImportCTPath2DList {

    public DrawingMLImportCTPath2DList(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPath(IDrawingMLImportCTPath2D path) {
        // No list is kept in this holder. Each path is forwarded straight away, including any null
        // the caller passes.
        getObjectLinker().mergeProperties(this, path, null);
    }

}
