/*
 * Receives one tab stop's alignment and position during import and keeps neither. The stop carries
 * no state of its own, so adding it to a tab stop list records nothing about where it sits or how
 * it aligns.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextTabStop;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;

/**
 * Blank implements of IDrawingMLImportCTTextTabStop.
 * 
 */
public class DrawingMLImportCTTextTabStop extends DrawingMLImportObject
    implements IDrawingMLImportCTTextTabStop {

    /**
     * Hands the factory and linker to the base class and does no further setup.
     */
    public DrawingMLImportCTTextTabStop(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);

    }

    /**
     * Ignores the tab alignment.
     */
    public void setAlgn(DrawingMLSTTextTabAlignType algn) {

    }
    /**
     * Ignores the position, so two stops at the same place are not detected.
     */
    public void setPos(DrawingMLSTCoordinate32 pos) {

    }
}
