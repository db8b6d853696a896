/*
 * Keeps the automatic type, weight and color index of a line, and only the color index can be
 * changed after construction. A default instance with all three values at 0 is shared through a
 * static weak reference.
 */
package com.tf.cvcalc.view.chart.ctrl.data;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class LineFormat {
    private short autoLineType;
    private short autoLineWeight;
    private int autoLineColorIndex;
    
    public LineFormat() {
        autoLineWeight = 0;
        autoLineType = 0;
        autoLineColorIndex = 0;
    }
    
    public LineFormat(short autoLineWeight, int lineColorIndex) {
        this.autoLineWeight = autoLineWeight;
        // The type is always 0, and no member changes it.
        this.autoLineType = 0;
        this.autoLineColorIndex = lineColorIndex;
    }

    public int getAutoLineColorIndex() {
        return autoLineColorIndex;
    }
    
    public short getAutoLineType() {
        return autoLineType;
    }

    public short getAutoLineWeight() {
        return autoLineWeight;
    }

    public void setAutoLineColorIndex(int autoLineColorIndex) {
        this.autoLineColorIndex = autoLineColorIndex;
    }
    
    /**
     * Because the reference is weak, the garbage collector may drop the shared default once no
     * caller holds it.
     */
    private static Reference<LineFormat> autoFormatRef = new WeakReference<LineFormat>(new LineFormat());
    
    public static LineFormat getSharedAutoFormat() {
        LineFormat result = autoFormatRef.get();
        // If the default was collected, a fresh one is made and stored, so separate calls are not
        // sure to return the same object.
        if (result == null) {
            result = new LineFormat();
            autoFormatRef = new WeakReference<LineFormat>(result);
        }
        return result;
    }

}
