/*
 * Builds the vertical placement of an anchored drawing. Alignment and relative-from keywords
 * become integer codes on one lazily created PositionFormat. An explicit offset sets the vertical
 * code to 0 and keeps the converted distance separately. setAlign and setPosOffset write the same
 * vertical code, so the later call wins.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTAlignV;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTPositionOffset;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTRelFromV;
import com.tf.write.util.Converter;

public class DrawingMLImportCTPosV extends DrawingMLObject {
    private PositionFormat positionFormat = null;
    /**
     * Stays 0 until setPosOffset runs; setAlign never changes it.
     */
    private int offset = 0;
    
    public int getOffset() {
        return offset;
    }

    public PositionFormat getPositionFormat() {
        // Created on first use, so every setter shares one instance, and a caller gets one even
        // when no setter ran.
        if(positionFormat == null) {
            positionFormat = new PositionFormat();            
        }
        return positionFormat;
    }

    public void setAlign(DrawingMLSTAlignV alignV) {
        // top gives 1, center 2, bottom 3, inside 4, outside 5; any other value, null included,
        // leaves the format unchanged.
        if (alignV==DrawingMLSTAlignV.center) {
            getPositionFormat().setPosVert(2);
        } else if (alignV==DrawingMLSTAlignV.top) {
            getPositionFormat().setPosVert(1);
        } else if (alignV==DrawingMLSTAlignV.bottom) {
            getPositionFormat().setPosVert(3);
        } else if (alignV==DrawingMLSTAlignV.inside) {
            getPositionFormat().setPosVert(4);
        } else if (alignV==DrawingMLSTAlignV.outside) {
            getPositionFormat().setPosVert(5);
        }
    }

    public void setPosOffset(DrawingMLSTPositionOffset posOffset) {
        getPositionFormat().setPosVert(0);
        // The value is truncated to int, passed through Converter with fixed arguments and cast to
        // int again; a null posOffset or value throws NullPointerException.
        offset = (int)Converter.convert(9, posOffset.getValue().intValue(), 0);
    }

    public void setRelativeFrom(DrawingMLSTRelFromV relFromV) {
        if (relFromV == DrawingMLSTRelFromV.margin) {
            getPositionFormat().setPosVertRelative(0);
        } else if (relFromV == DrawingMLSTRelFromV.page) {
            getPositionFormat().setPosVertRelative(1);
        } else if (relFromV == DrawingMLSTRelFromV.paragraph) {
            getPositionFormat().setPosVertRelative(2);
        } else if (relFromV == DrawingMLSTRelFromV.line) {
            getPositionFormat().setPosVertRelative(3);
        }        
    }
}
