/*
 * Import object for a complement color transform; it has no setters, so beyond construction it
 * takes no input.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;

public class DrawingMLImportCTComplementTransform extends DrawingMLImportObject implements
                IDrawingMLImportCTComplementTransform {

    /**
     * Factory and linker go to the superclass unchanged and are not used by this class.
     */
    public DrawingMLImportCTComplementTransform(IDrawingMLImportObjectFactory blankObjectFactory,
                                                IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

}
