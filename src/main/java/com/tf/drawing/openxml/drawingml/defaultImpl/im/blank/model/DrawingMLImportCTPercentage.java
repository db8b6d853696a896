/*
 * Receives one percentage value through setVal and drops it. The object holds nothing beyond what
 * DrawingMLImportObject keeps.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTPercentage
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPercentage
{
    public DrawingMLImportCTPercentage( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * No range check is made; any value, including null, is accepted and discarded.
     */
    @Override
    public void setVal( DrawingMLSTPercentage value)
    {
    }
}
