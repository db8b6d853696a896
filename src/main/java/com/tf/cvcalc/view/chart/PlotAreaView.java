/*
 * Paints the plot area's background and border from its FrameDoc. With a frame, the bounds are
 * filled with the frame's area format and pattern at auto color index 39, and the frame line is
 * stroked without a shadow. With no frame, the bounds get a default fill at index 57 and no
 * border.
 */
package com.tf.cvcalc.view.chart;

import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

/**
 * PlotArea의 view를 나타낸다.
 */
public class PlotAreaView extends AbstractView {

    public PlotAreaView(AbstractNode parentNode) {
        super(parentNode);
    }

    @Override
    public void paintFrameFill(ChartGraphics<?> g) {
        PlotArea controller = (PlotArea) this.controller;        
        FrameDoc frame = controller.getFrameDoc();

        if (frame != null) {
            g.fill(controller.getBounds(), frame.getFrameAreaFormat(), frame.getFramePattern(), 39);
        } else {
            g.fill(controller.getBounds(), null, null, 57);
        }
    }

    @Override
    public void paintFrameLine(ChartGraphics<?> g) {
        PlotArea controller = (PlotArea) this.controller;        
        FrameDoc frame = controller.getFrameDoc();

        if (frame != null) {
            g.drawFrameLine(controller.getBounds(), false /* no shadows */, frame.getFrameLineFormat(), LineFormat.getSharedAutoFormat());
        }
    }
}
