package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * This class represents DrawingMLCTPath2DChoice in the DrawingML
 */
public class DrawingMLCTPath2DChoice extends DrawingMLObject {

    /**
     * Holds a single path command of whichever kind was set last. Each setter overwrites it, so
     * only one command survives per choice.
     */
    private Object object = null;

    /**
     * Returns the object.
     * @return Object
     */
    public Object getObject() {
        // Returns null until a setter runs. Callers tell the command kind apart by its runtime
        // type.
        return object;
    }

    /**
     * Sets the arcTo.
     * @param arcTo The arcTo to set
     */
    public void setArcTo(DrawingMLCTPath2DArcTo arcTo) {
        this.object = arcTo;
    }


    /**
     * Sets the cls.
     * @param cls The cls to set
     */
    public void setClose(DrawingMLCTPath2DClose cls) {
        this.object = cls;
    }


    /**
     * Sets the cubicBezTo.
     * @param cubicBezTo The cubicBezTo to set
     */
    public void setCubicBezTo(DrawingMLCTPath2DCubicBezierTo cubicBezTo) {
        this.object = cubicBezTo;
    }


    /**
     * Sets the lnTo.
     * @param lnTo The lnTo to set
     */
    public void setLnTo(DrawingMLCTPath2DLineTo lnTo) {
        this.object = lnTo;
    }


    /**
     * Sets the moveTo.
     * @param moveTo The moveTo to set
     */
    public void setMoveTo(DrawingMLCTPath2DMoveTo moveTo) {
        this.object = moveTo;
    }


    /**
     * Sets the quadBezTo.
     * @param quadBezTo The quadBezTo to set
     */
    public void setQuadBezTo(DrawingMLCTPath2DQuadBezierTo quadBezTo) {
        this.object = quadBezTo;
    }

}
