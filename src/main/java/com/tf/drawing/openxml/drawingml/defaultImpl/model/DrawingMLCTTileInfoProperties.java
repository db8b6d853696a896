/*
 * Records tiling settings as six optional values, each null until its setter runs and stored as
 * given. Nothing in this class checks ranges or combines the values.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTRectAlignment;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTileFlipMode;

public class DrawingMLCTTileInfoProperties extends DrawingMLObject {
    
    /**
     * tx and ty take DrawingMLSTCoordinate while sx and sy take DrawingMLSTPercentage, so the
     * pairs cannot be passed to each other's setters.
     */
    private DrawingMLSTCoordinate tx = null;
    private DrawingMLSTCoordinate ty = null;
    private DrawingMLSTPercentage sx = null;
    private DrawingMLSTPercentage sy = null;
    private DrawingMLSTTileFlipMode flip = null;
    private DrawingMLSTRectAlignment algn = null;
    
    public DrawingMLCTTileInfoProperties() {
        super();
    }

    public void setAlgn(DrawingMLSTRectAlignment algn) {
        this.algn = algn;
    }

    public void setFlip(DrawingMLSTTileFlipMode flip) {
        this.flip = flip;
    }

    public void setSx(DrawingMLSTPercentage sx) {
        this.sx = sx;
    }

    public void setSy(DrawingMLSTPercentage sy) {
        this.sy = sy;
    }

    public void setTx(DrawingMLSTCoordinate tx) {
        this.tx = tx;
    }

    public void setTy(DrawingMLSTCoordinate ty) {
        this.ty = ty;
    }
    
}
