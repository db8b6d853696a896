/*
 * Paints series lines exactly as LinesView does, adding only a constructor that passes the parent
 * node through.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.ctrl.AbstractNode;

public class SeriesLinesView extends LinesView {
    
    /**
     * Constructor
     * 
     * @param parentNode Parent Node
     */
    public SeriesLinesView(AbstractNode parentNode) {
        super(parentNode);
    }
}
