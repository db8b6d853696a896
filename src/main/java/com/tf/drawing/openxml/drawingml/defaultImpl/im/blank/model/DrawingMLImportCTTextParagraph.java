/*
 * Takes the parts of an imported text paragraph (its runs, its paragraph properties and the
 * character properties of its end mark) and drops each one. No method stores or forwards its
 * argument, so the order in which runs and properties arrive makes no difference, and the
 * paragraph object stays the same however much content is fed to it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;

/**
 * Blank implements of IDrawingMLImportCTTextParagraph.
 * 
 */
public class DrawingMLImportCTTextParagraph extends DrawingMLImportObject
    implements IDrawingMLImportCTTextParagraph {

    /**
     * Passes the factory and linker to the base class and does nothing more.
     */
    public DrawingMLImportCTTextParagraph(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Drops each run it is given, so adding many runs, duplicates or null leaves nothing to read
     * back.
     */
    public void addEGTextRun(IDrawingMLImportEGTextRun EGTextRun) {

    }
    /**
     * Ignores the end-of-paragraph character properties.
     */
    public void setEndParaRPr(IDrawingMLImportCTTextCharacterProperties endParaRPr) {

    }
    /**
     * Ignores the paragraph properties; nothing here links them to the runs.
     */
    public void setPPr(IDrawingMLImportCTTextParagraphProperties pPr) {

    }
}
