/*
 * Holds the model for a flat-text element while it is imported: the constructor builds a
 * DrawingMLCTFlatText, and setZ copies the parsed coordinate into it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFlatText;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLImportCTFlatText
    extends DrawingMLImportThemeObject<DrawingMLCTFlatText>
    implements IDrawingMLImportCTFlatText
{
    public DrawingMLImportCTFlatText(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        implObject = new DrawingMLCTFlatText();
    }

    @Override
    public void setZ(DrawingMLSTCoordinate value) {
        // The coordinate object is passed straight through, and this class does no unit conversion
        // or validation of it.
        getImplObject().setZ(value);
    }
}
