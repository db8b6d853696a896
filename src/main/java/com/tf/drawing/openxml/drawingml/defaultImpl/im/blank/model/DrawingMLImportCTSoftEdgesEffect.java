/*
 * Accepts a soft edges effect during DrawingML import while keeping no radius. Its only setter
 * ignores the value given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTSoftEdgesEffect extends DrawingMLImportObject
    implements IDrawingMLImportCTSoftEdgesEffect {

    public DrawingMLImportCTSoftEdgesEffect(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // The factory and linker are passed to the base class and not used elsewhere in this
        // class.
        super(factory, linker);
    }

    /**
     * The radius is a positive coordinate type, but nothing is checked or stored, so null is
     * accepted silently.
     */
    @Override
    public void setRad(DrawingMLSTPositiveCoordinate rad) {
    }
}
