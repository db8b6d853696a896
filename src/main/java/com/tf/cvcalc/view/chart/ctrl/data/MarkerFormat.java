package com.tf.cvcalc.view.chart.ctrl.data;

/**
 * Specifies the properties for line marker in line charts.
 * 
 */
public class MarkerFormat {
    private short backColorIndex;
    private short foreColorIndex;
    private short markerType;
    private int markerSize;

    /**
     * @param markerType
     * @param foreColorIndex
     * @param backColorIndex
     */
    public MarkerFormat(short markerType, short foreColorIndex, short backColorIndex) {
        // Arguments come in the order type, foreground, background, which differs from the field
        // order. Swapping the two shorts compiles without error.
        this.markerType = markerType;
        this.foreColorIndex = foreColorIndex;
        this.backColorIndex = backColorIndex;
        // There is no setter, so every instance reports a marker size of 100.
        this.markerSize = 100;
    }

    /**
     * @return the backColorIndex
     */
    public short getBackColorIndex() {
        return backColorIndex;
    }
    
    /**
     * @return the foreColorIndex
     */
    public short getForeColorIndex() {
        return foreColorIndex;
    }
    /**
     * @return the markerSize
     */
    public int getMarkerSize() {
        return markerSize;
    }
    
    /**
     * @return the markerType
     */
    public short getMarkerType() {
        return markerType;
    }
    
    /**
     * @param backColorIndex the backColorIndex to set
     */
    public void setBackColorIndex(short backColorIndex) {
        this.backColorIndex = backColorIndex;
    }
        
    /**
     * @param foreColorIndex the foreColorIndex to set
     */
    public void setForeColorIndex(short foreColorIndex) {
        this.foreColorIndex = foreColorIndex;
    }
    
    /**
     * @param markerType the markerType to set
     */
    public void setMarkerType(short markerType) {
        this.markerType = markerType;
    }
}
