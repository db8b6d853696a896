/*
 * Pairs a style matrix column index with a color choice. The index is stored directly. Every color
 * setter and getObject forward to the held color choice, which starts null. So setEGColorChoice
 * must receive a non-null choice before those calls, or they throw NullPointerException.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTStyleMatrixColumnIndex;

/**
 * A_CT_StyleMatrixReference
 */
public class DrawingMLCTStyleMatrixReference extends DrawingMLObject {
    private DrawingMLEGColorChoice _EG_ColorChoice = null;
    /**
     * Independent of the color choice: setIdx works in any order, and getIdx returns null until it
     * is set.
     */
    private DrawingMLSTStyleMatrixColumnIndex idx = null;
    
    public DrawingMLEGColorChoice getEGColorChoice() {
        return _EG_ColorChoice;
    }
    public DrawingMLSTStyleMatrixColumnIndex getIdx() {
        return idx;
    }
    /**
     * Delegates unchanged to the held choice's getObject; nothing here caches the result.
     */
    public Object getObject() {
        return _EG_ColorChoice.getObject();
    }
    public void setEGColorChoice(DrawingMLEGColorChoice choice) {
        this._EG_ColorChoice = choice;
    }
    public void setHslClr(DrawingMLCTHslColor color) {
        this._EG_ColorChoice.setHslClr(color);
    }
    /**
     * @param idx The idx to set.
     */
    public void setIdx(DrawingMLSTStyleMatrixColumnIndex idx) {
        this.idx = idx;
    }
    public void setPrstClr(DrawingMLCTPresetColor color) {
        this._EG_ColorChoice.setPrstClr(color);
    }
    public void setSchemeClr(DrawingMLCTSchemeColor color) {
        this._EG_ColorChoice.setSchemeClr(color);
    }
    public void setScrgbClr(DrawingMLCTScRgbColor color) {
        this._EG_ColorChoice.setScrgbClr(color);
    }
    public void setSrgbClr(DrawingMLCTSRgbColor color) {
        this._EG_ColorChoice.setSrgbClr(color);
    }
    public void setSysClr(DrawingMLCTSystemColor color) {
        this._EG_ColorChoice.setSysClr(color);
    }
}
