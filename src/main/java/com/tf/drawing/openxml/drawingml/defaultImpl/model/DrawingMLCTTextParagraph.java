/*
 * Holds one text paragraph as model data: optional paragraph properties, an ordered list of text
 * runs and optional end-of-paragraph character properties. Runs added with addEGTextRun come back
 * through getEGTextRuns in insertion order. Both property slots start null and stay null until
 * their setters run.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingMLCTTextParagraph extends DrawingMLObject {
    
    private DrawingMLCTTextParagraphProperties pPr = null;
    private ArrayList<DrawingMLEGTextRun> _EG_TextRuns = new ArrayList<DrawingMLEGTextRun>();
    private DrawingMLCTTextCharacterProperties endParaRPr = null;
    
    public DrawingMLCTTextParagraph() {
        super();
    }

    public void addEGTextRun(DrawingMLEGTextRun v) {
        this._EG_TextRuns.add(v);
    }
    
    public Iterator<DrawingMLEGTextRun> getEGTextRuns() {
        return this._EG_TextRuns.iterator();
    }

    public DrawingMLCTTextCharacterProperties getEndParaRPr() {
        return endParaRPr;
    }

    public DrawingMLCTTextParagraphProperties getPPr() {
        return pPr;
    }

    public void setEndParaRPr(DrawingMLCTTextCharacterProperties endParaRPr) {
        this.endParaRPr = endParaRPr;
    }

    public void setPPr(DrawingMLCTTextParagraphProperties pPr) {
        this.pPr = pPr;
    }
    
}
