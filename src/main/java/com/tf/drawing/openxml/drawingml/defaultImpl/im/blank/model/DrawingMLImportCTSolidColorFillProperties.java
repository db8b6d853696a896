/*
 * Takes the color choice of a solid fill during DrawingML import and drops it. Color transforms
 * are merged into the scheme and system colors themselves. This fill, however, passes the chosen
 * color to no one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTSolidColorFillProperties extends DrawingMLImportObject
    implements IDrawingMLImportCTSolidColorFillProperties {

    public DrawingMLImportCTSolidColorFillProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // Only the base class receives the factory and linker.
        super(factory, linker);
    }

    /**
     * The color choice is discarded without calling the linker, so the fill ends with no color on
     * this object.
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice eGColorChoice) {
    }
}
