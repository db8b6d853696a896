/*
 * Converts DrawingML line-end attributes (end type, width and length) into small integer codes
 * held as nullable Integers. The getters return these codes to whatever merges this object into a
 * line format. A null result means the attribute was never set, or its value matched none of the
 * constants tested.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

public class DrawingMLImportCTLineEndProperties extends DrawingMLImportObject implements IDrawingMLImportCTLineEndProperties {

    /**
     * Null until the matching setter sees a recognized constant; an unrecognized value leaves the
     * earlier value in place.
     */
    private Integer 
        endType = null,
        endWidth = null,
        endLength = null;
    
    /**
     * @param factory
     */
    public DrawingMLImportCTLineEndProperties(DrawingMLImportPictureObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    public Integer getEndLength() {
        return this.endLength;
    }

    public Integer getEndType() {
        return this.endType;
    }

    public Integer getEndWidth() {
        return this.endWidth;
    }


    public void setLen(DrawingMLSTLineEndLength len) {
        // Constants are compared by reference with ==: lg gives 2, med gives 1 and sm gives 0, so
        // a larger size means a larger code.
        if(len == DrawingMLSTLineEndLength.lg){
            this.endLength = Integer.valueOf(2);
        }else if(len == DrawingMLSTLineEndLength.med){
            this.endLength = Integer.valueOf(1);
        }else if(len == DrawingMLSTLineEndLength.sm){
            this.endLength = Integer.valueOf(0);
        }
    }

    public void setType(DrawingMLSTLineEndType type) {
        // Codes by type: none 0, triangle 1, stealth 2, diamond 3, oval 4, arrow 5; any other
        // value, including null, leaves endType unchanged.
        if(type == DrawingMLSTLineEndType.arrow){
            this.endType = Integer.valueOf(5);
        }else if(type == DrawingMLSTLineEndType.diamond){
            this.endType = Integer.valueOf(3);
        }else if(type == DrawingMLSTLineEndType.none){
            this.endType = Integer.valueOf(0);
        }else if(type == DrawingMLSTLineEndType.oval){
            this.endType = Integer.valueOf(4);
        }else if(type == DrawingMLSTLineEndType.stealth){
            this.endType = Integer.valueOf(2);
        }else if(type == DrawingMLSTLineEndType.triangle){
            this.endType = Integer.valueOf(1);
        }
    }

    public void setW(DrawingMLSTLineEndWidth w) {
        // Uses the same scale as setLen: lg gives 2, med gives 1, sm gives 0.
        if(w == DrawingMLSTLineEndWidth.lg){
            this.endWidth = Integer.valueOf(2);
        }else if(w == DrawingMLSTLineEndWidth.med){
            this.endWidth = Integer.valueOf(1);
        }else if(w == DrawingMLSTLineEndWidth.sm){
            this.endWidth = Integer.valueOf(0);
        }
    }

}
