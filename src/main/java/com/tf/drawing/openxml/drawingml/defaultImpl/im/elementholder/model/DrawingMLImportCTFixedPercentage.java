/*
 * Import-side holder for a fixed-percentage element. The constructor creates a fresh
 * DrawingMLCTFixedPercentage model, and setVal writes the parsed value into it. The factory and
 * linker go to the DrawingMLImportThemeObject superclass, which supplies getImplObject().
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public class DrawingMLImportCTFixedPercentage
    extends DrawingMLImportThemeObject<DrawingMLCTFixedPercentage>
    implements IDrawingMLImportCTFixedPercentage
{
    public DrawingMLImportCTFixedPercentage(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTFixedPercentage();
    }

    @Override
    public void setVal(DrawingMLSTFixedPercentage value) {
        // The value is handed on exactly as given, with no range check or conversion in this
        // class.
        getImplObject().setVal(value);
    }
}
