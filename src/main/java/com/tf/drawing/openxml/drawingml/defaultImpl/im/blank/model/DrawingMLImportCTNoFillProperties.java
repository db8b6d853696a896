/*
 * Has no setters at all; an instance holds only what the base class stores from the factory and
 * linker given to its constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties;

public class DrawingMLImportCTNoFillProperties extends DrawingMLImportObject implements IDrawingMLImportCTNoFillProperties {

    public DrawingMLImportCTNoFillProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
