/*
 * Holds an automatic fill color index together with a LineFormat for the outline. The constructor
 * creates the outline once, and later color changes go to it through setAutoLineColorIndex.
 */
package com.tf.cvcalc.view.chart.ctrl.data;

public class AreaFormat {
    private LineFormat lineFormat;
    private int autoColorIndex;
    
    public AreaFormat(int autoLineColorIndex, int autoColorIndex) {
        // With no width argument, the outline weight is 0.
        lineFormat = new LineFormat((short) 0, autoLineColorIndex);
        setAutoColorIndex(autoColorIndex);
    }
    
    public AreaFormat(short autoLineWidth, int autoLineColorIndex, int autoColorIndex) {
        lineFormat = new LineFormat(autoLineWidth, autoLineColorIndex);
        setAutoColorIndex(autoColorIndex);
    }
    
    public int getAutoColorIndex() {
        return autoColorIndex;
    }

    public LineFormat getLineFormat() {
        return lineFormat;
    }
    
    public void setAutoColorIndex(int autoColorIndex) {
        this.autoColorIndex = autoColorIndex;
    }
    
    public void setAutoLineColorIndex(int autoLineColorIndex) {
        lineFormat.setAutoLineColorIndex(autoLineColorIndex);
    }

}
