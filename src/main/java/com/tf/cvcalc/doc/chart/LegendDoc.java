/*
 * Holds a chart legend's record, its position record, its text and an optional frame, and answers
 * legend questions by handing each one to the part that owns it. Font questions go to the text
 * through TextDoc's static helpers. Layout questions go to the legend record, and the shadow
 * question goes to the frame.
 */
package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.LegendRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;

public class LegendDoc extends NodeDoc {
    private TextDoc text;
    private FrameDoc frame;
    private LegendRec legend;
    private PosRec position;

    /**
     * Starts with a default legend record, a position record built from fixed values and a new
     * text for the same chart. The frame stays null until setFrame is called.
     */
    public LegendDoc(ChartDoc root) {
        this(root, new LegendRec(), new PosRec((short) 5, (short) 2), new TextDoc(root));
    }
    
    public LegendDoc(ChartDoc root, LegendRec legend, PosRec pos, TextDoc text) {
        super(root);
        this.legend = legend;
        this.position = pos;
        this.text = text;
    }

    /**
     * The constructor's default parts are replaced by clones of this legend's parts, bound to the
     * given chart. The frame is cloned only when one is set, so the copy's frame stays null
     * otherwise.
     */
    public Object clone(ChartDoc root) {
        LegendDoc legendElement = new LegendDoc(root);
        
        legendElement.legend = (LegendRec) this.legend.clone();
        legendElement.position = (PosRec) this.position.clone();
        legendElement.text = (TextDoc) this.text.clone(root);
        
        if (this.frame != null) {
            legendElement.frame = (FrameDoc) this.frame.clone(root);
        }
        
        return legendElement;
    }
    
    public byte getDockedPosition() {
        return this.legend.getDockedPosition();
    }
    
    public FontxRec getFontxRec() {
        return this.text.getFontxRec();
    }
    
    public final FrameDoc getFrame() {
        return frame;
    }
    
    public short getLegendFontColorIndex() {
        return TextDoc.getFontColorIndex(this.text);
    }

    public short getLegendFontIndex() {
        return TextDoc.getFontIndex(this.text);
    }

    public final LegendRec getLegendRecord() {
        return this.legend;
    }

    /**
     * The legend's own rotation is used only when its text exists and carries a font record;
     * otherwise the rotation comes from the caller's textDoc.
     */
    public short getLegendRotation(TextDoc textDoc) {
        short rotation = 0;
        
        if (this.text != null && this.text.getFontxRec() != null) {
            rotation = this.text.getTextRotation();
        } else {
            rotation = textDoc.getTextRotation();
        }
        
        return rotation;
    }

    public final PosRec getPosition() {
        return this.position;
    }

    public final TextDoc getText() {
        return this.text;
    }

    public boolean hasCustomFont() {
        return (TextDoc.isTextExist(this.text) && TextDoc.hasFontxRec(this.text));
    }

    /**
     * A legend without a frame reports no shadow.
     */
    public boolean hasShadow() {
        boolean rst = false;
        
        if (this.frame != null) {
            rst = this.frame.hasShadow();
        }
        
        return rst;
    }

    public boolean isDataTableContained() {
        return this.legend.isDataTableContained();
    }

    public boolean isFontScaling() {
        return TextDoc.isFontAutoScaling(this.text);
    }

    public boolean isLegendVertical() {
        return this.legend.isLegendVertical();
    }

    public final void setFrame(FrameDoc frame) {
        this.frame = frame;
    }
    
    public final void setText(TextDoc text) {
        this.text = text;
    }
}
