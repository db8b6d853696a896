/*
 * Represents a close segment that has no setters of its own; its only code is the constructor,
 * which passes factory and linker to DrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;

public class DrawingMLImportCTPath2DClose
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPath2DClose
{
    /**
     * The class declares no fields, so any state an instance has comes from the superclass
     * constructor.
     */
    public DrawingMLImportCTPath2DClose( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }
}
