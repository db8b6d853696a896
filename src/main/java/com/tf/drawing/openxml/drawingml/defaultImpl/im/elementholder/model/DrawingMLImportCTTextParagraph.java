/*
 * Import holder for one DrawingML text paragraph. It creates a DrawingMLCTTextParagraph and
 * forwards each child it receives to the object linker: text runs, paragraph properties and
 * end-of-paragraph run properties. None of them is stored here, and each call passes a null key,
 * so the linker gets only the holder and the child.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;

public class DrawingMLImportCTTextParagraph extends DrawingMLImportThemeObject<DrawingMLCTTextParagraph> implements IDrawingMLImportCTTextParagraph {
    public DrawingMLImportCTTextParagraph(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextParagraph();     
    }
    
    public void addEGTextRun(IDrawingMLImportEGTextRun r) {
        // It is named add rather than set because a paragraph can hold many runs. Each call
        // forwards one run, so the linker sees the runs in the order the caller makes the calls.
        getObjectLinker().mergeProperties(this, r, null);
    }

    public void setEndParaRPr(IDrawingMLImportCTTextCharacterProperties endParaRPr) {
        // This takes the same character-properties type as the line break's setRPr; only the
        // holder passed alongside differs between the two calls.
        getObjectLinker().mergeProperties(this, endParaRPr, null);
    }

    public void setPPr(IDrawingMLImportCTTextParagraphProperties pPr) {
        // The paragraph properties are linked with a null key, like the paragraph's other
        // children.
        getObjectLinker().mergeProperties(this, pPr, null);
    }
}
