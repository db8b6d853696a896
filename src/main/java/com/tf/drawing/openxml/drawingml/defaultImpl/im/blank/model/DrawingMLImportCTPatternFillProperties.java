/*
 * Accepts a preset pattern value and foreground and background colours through
 * IDrawingMLImportCTPatternFillProperties. Every setter body is empty, so no colour or pattern is
 * kept, and the order of the calls does not matter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetPatternVal;

public class DrawingMLImportCTPatternFillProperties
    extends    DrawingMLImportObject
    implements IDrawingMLImportCTPatternFillProperties
{
    /**
     * Only forwards factory and linker to DrawingMLImportObject.
     */
    public DrawingMLImportCTPatternFillProperties( IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker )
    {
        super( factory, linker);
    }

    /**
     * The background colour object is not checked, so null is accepted.
     */
    @Override
    public void setBgClr( IDrawingMLImportCTColor backgroundColor)
    {
    }

    @Override
    public void setFgClr( IDrawingMLImportCTColor foregroundColor)
    {
    }

    @Override
    public void setPrst( DrawingMLSTPresetPatternVal preset)
    {
    }
}
