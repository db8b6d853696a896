/*
 * Holds one color as a choice among six color kinds in a single untyped slot; each setter replaces
 * whatever the slot held, so the last call wins. getObject returns null until a setter runs, and
 * callers tell the kind apart by the runtime type of the result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLEGColorChoice extends DrawingMLObject {
    
    private Object object = null;
    
    public DrawingMLEGColorChoice() {
        super();
    }

    public Object getObject() {
        return object;
    }

    public void setHslClr(DrawingMLCTHslColor hslClr) {
        this.object = hslClr;
    }

    public void setPrstClr(DrawingMLCTPresetColor prstClr) {
        this.object = prstClr;
    }

    public void setSchemeClr(DrawingMLCTSchemeColor schemeClr) {
        this.object = schemeClr;
    }

    public void setScrgbClr(DrawingMLCTScRgbColor scrgbClr) {
        this.object = scrgbClr;
    }

    public void setSrgbClr(DrawingMLCTSRgbColor srgbClr) {
        this.object = srgbClr;
    }

    public void setSysClr(DrawingMLCTSystemColor sysClr) {
        this.object = sysClr;
    }
    
}
