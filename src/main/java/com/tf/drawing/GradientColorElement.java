/*
 * Holds one gradient stop, a color and its position, both fixed at construction.
 */
package com.tf.drawing;

public class GradientColorElement {
    private MSOColor color;
    private double pos;
    
    public GradientColorElement(MSOColor color, double pos) {
        this.color = color;
        this.pos = pos;
    }
    public MSOColor getColor(){
        return color;
    }
    
    public double getPostion(){
        return pos;
    }
    
    /**
     * The hex has no zero padding, so color data 255 at position 0.5 prints "#ff : 0.5".
     */
    public String toString(){
        return "#"+Integer.toHexString(color.getData())+" : "+pos;
    }
}
