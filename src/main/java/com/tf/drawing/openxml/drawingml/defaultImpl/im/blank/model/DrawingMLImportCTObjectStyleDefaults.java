/*
 * Accepts the default definitions for lines, shapes and text, plus an extension list. The four
 * setters keep no argument, so default definitions passed in cannot be reached through this
 * object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDefaultShapeDefinition;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTObjectStyleDefaults;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;

public class DrawingMLImportCTObjectStyleDefaults extends DrawingMLImportObject implements IDrawingMLImportCTObjectStyleDefaults {

    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
    }

    /**
     * Line, shape and text defaults share one parameter type; calling these setters in any order,
     * or more than once, leaves this object unchanged.
     */
    public void setLnDef(IDrawingMLImportCTDefaultShapeDefinition value) {
    }

    public void setSpDef(IDrawingMLImportCTDefaultShapeDefinition value) {
    }

    public void setTxDef(IDrawingMLImportCTDefaultShapeDefinition value) {
    }

    public DrawingMLImportCTObjectStyleDefaults(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
