/*
 * Implements the text field import interface with empty setters, so the field's identifier, type
 * string, character and paragraph property children, and text are all dropped. The class has no
 * fields; its constructor forwards the factory and linker to DrawingMLImportObject.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGuid;

/**
 * blank class for CTTextField
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField
 */
public class DrawingMLImportCTTextField 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextField {

    public DrawingMLImportCTTextField(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker  linker) {
        super(factory, linker);
    }

    /**
     * The DrawingMLSTGuid argument is ignored, so a duplicate or null identifier raises nothing
     * here.
     */
    public void setId(DrawingMLSTGuid value) {
        // blank
    }

    public void setType(String value) {
        // blank
    }

    /**
     * The character properties child and the paragraph properties child taken by setPPr are both
     * dropped without keeping a reference.
     */
    public void setRPr(IDrawingMLImportCTTextCharacterProperties value) {
        // blank
    }

    public void setPPr(IDrawingMLImportCTTextParagraphProperties value) {
        // blank
    }

    /**
     * The text string is ignored, so the object keeps no text regardless of its length.
     */
    public void setT(String value) {
        // blank
    }
}
