/*
 * Paints a data label as a text frame and then, when the label shows its legend key, paints the
 * key view after the text.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.DataLabel;

public class DataLabelView extends TextFrameView{

    public DataLabelView(AbstractNode controller) {
        super(controller);
    }

    @Override
    public void paintContent(ChartGraphics<?> g){
        DataLabel label = (DataLabel)controller;
        super.paintContent(g);
        if (label.isShowLegendKey())
            label.getKeyView().paint(g);
    }
}
