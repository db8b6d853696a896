/*
 * Accepts each path of a path list through addPath and drops it. No path count or order is kept,
 * however many paths arrive.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

public class DrawingMLImportCTPath2DList
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DList
{
    public DrawingMLImportCTPath2DList( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * A null or repeated path is accepted in the same way, without any check.
     */
    @Override
    public void addPath( IDrawingMLImportCTPath2D path)
    {
    }
}
