/*
 * Builds the horizontal placement of an anchored drawing. Alignment and relative-from keywords
 * become integer codes on one lazily created PositionFormat. An explicit offset sets the
 * horizontal code to 0 and keeps the converted distance in its own field. setAlign and
 * setPosOffset write the same code, so whichever runs last decides it.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTAlignH;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTPositionOffset;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTRelFromH;
import com.tf.write.util.Converter;

public class DrawingMLImportCTPosH extends DrawingMLObject {
    private PositionFormat positionFormat = null;
    /**
     * Stays 0 until setPosOffset runs; setAlign never changes it.
     */
    private int offset = 0;
    
    public int getOffset() {
        return offset;
    }

    public PositionFormat getPositionFormat() {
        // Created on first use, so every setter writes into the same instance, and a caller gets
        // one even when no setter ran.
        if(positionFormat == null) {
            positionFormat = new PositionFormat();            
        }
        return positionFormat;
    }

    public void setAlign(DrawingMLSTAlignH alignH) {
        // left gives 1, center 2, right 3, inside 4, outside 5; any other value, null included,
        // leaves the format unchanged.
        if (alignH==DrawingMLSTAlignH.center) {
            getPositionFormat().setPosHorz(2);
        } else if (alignH==DrawingMLSTAlignH.left) {
            getPositionFormat().setPosHorz(1);
        } else if (alignH==DrawingMLSTAlignH.right) {
            getPositionFormat().setPosHorz(3);
        } else if (alignH==DrawingMLSTAlignH.inside) {
            getPositionFormat().setPosHorz(4);
        } else if (alignH==DrawingMLSTAlignH.outside) {
            getPositionFormat().setPosHorz(5);
        }
    }

    public void setPosOffset(DrawingMLSTPositionOffset posOffset) {
        getPositionFormat().setPosHorz(0);
        // The value is truncated to int, passed through Converter with fixed arguments and cast to
        // int again; a null posOffset or value throws NullPointerException.
        offset = (int)Converter.convert(9, posOffset.getValue().intValue(), 0);
    }

    public void setRelativeFrom(DrawingMLSTRelFromH relFromH) {
        // margin gives 0, page 1, column 2, character 3; other values leave the relative code
        // unchanged.
        if (relFromH == DrawingMLSTRelFromH.margin) {
            getPositionFormat().setPosHorzRelative(0);
        } else if (relFromH == DrawingMLSTRelFromH.page) {
            getPositionFormat().setPosHorzRelative(1);
        } else if (relFromH == DrawingMLSTRelFromH.column) {
            getPositionFormat().setPosHorzRelative(2);
        } else if (relFromH == DrawingMLSTRelFromH.character) {
            getPositionFormat().setPosHorzRelative(3);
        }        
    }
}
