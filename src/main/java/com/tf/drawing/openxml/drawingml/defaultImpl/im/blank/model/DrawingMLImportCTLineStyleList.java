/*
 * Stands for a list of line styles during import and adds nothing beyond the base class and a
 * constructor that forwards the factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;

public class DrawingMLImportCTLineStyleList extends DrawingMLImportObject implements IDrawingMLImportCTLineStyleList {

    /**
     * Each call may hand over another line entry, but the body is empty, so no count or order of
     * added entries is kept.
     */
    public void addLn(IDrawingMLImportCTLineProperties value) {
    }

    public DrawingMLImportCTLineStyleList(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
