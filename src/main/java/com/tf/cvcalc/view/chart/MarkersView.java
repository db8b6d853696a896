/*
 * Draws one marker per element in the parent chart format's element group. Each marker uses the
 * element's own marker style, with a fallback built from that element's automatic marker type,
 * line color and fill color. The parent must be a ChartFormat and each element an ElementPoint, as
 * the casts require.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ChartFormat;
import com.tf.cvcalc.view.chart.ctrl.ElementPoint;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.Markers;
import com.tf.cvcalc.view.chart.ctrl.data.MarkerFormat;

/**
 * Marker를 그린다.
 */
public class MarkersView extends AbstractView {

    /**
     * Scratch fallback format that is overwritten for each element before drawing, so its zero
     * initial values are never used. No format is allocated per marker.
     */
    private MarkerFormat tempMarkerFormat = new MarkerFormat((short) 0, (short) 0, (short) 0);

    public MarkersView(AbstractNode parentNode) {
        super(parentNode);
    }


    /**
     * marker를 그린다.
     */
    @Override
    public void paintContent(ChartGraphics<?> g) {
        Markers controller = (Markers) this.controller;
        ChartFormat chartFormat = (ChartFormat) controller.getParent();
        GroupOfElements elements = chartFormat.getElements();
        MarkerFormat tempMarkerFormat = this.tempMarkerFormat;
        final int size = elements.getChildCount();
        for (int i = 0; i < size; i++) {
            ElementPoint element = (ElementPoint) elements.getChild(i);            
            
            tempMarkerFormat.setMarkerType(element.getAutoMarkerType());
            tempMarkerFormat.setForeColorIndex((short) element.getAutoLineColorIndex());
            tempMarkerFormat.setBackColorIndex((short) element.getAutoColorIndex());

            g.drawMarker(element.getPoint(), element.hasShadow(), element.getMarkerStyle(), tempMarkerFormat);            
        }
    }
}
