/*
 * Draws error bars. For each index, a line runs from the source point to the matching error point,
 * and when isTSqured is true a short cap is drawn across the error point.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.constant.ITrendError;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.ErrorBar;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;

public class ErrorBarView extends AbstractView implements ITrendError {

    public ErrorBarView(AbstractNode parentNode) {
        super(parentNode);
    }

    @Override
    public void paintContent(ChartGraphics<?> g) {
        ErrorBar controller = (ErrorBar) this.controller;
        Point2D.Float[] errorPoints = controller.getErrorPoints();
        Point2D.Float[] srcPoints = controller.getSourcePoints();
        LineFormatRec errorLineFormat = controller.getLineFormat();
        // The loop is bounded by errorPoints, so srcPoints must hold at least as many entries.
        for (int i = 0; i < errorPoints.length; i++) {
            g.drawLine(srcPoints[i].x, srcPoints[i].y, errorPoints[i].x,errorPoints[i].y, errorLineFormat, LineFormat.getSharedAutoFormat());
            if(controller.isTSqured()) {
                // Horizontal bars, or a true isDirectionMinusOrPlus, get a vertical cap and all
                // others a horizontal one. The cap spans from 3 before to 4 after the point, e.g.
                // y=100 gives 97 to 104.
                if (controller.isHorizontalBar() || controller.isDirectionMinusOrPlus()) {
                    g.drawLine(errorPoints[i].x, errorPoints[i].y - 3, errorPoints[i].x, errorPoints[i].y + 4,
                            errorLineFormat, LineFormat.getSharedAutoFormat());
                } else {
                    g.drawLine(errorPoints[i].x - 3, errorPoints[i].y, errorPoints[i].x + 4, errorPoints[i].y,
                            errorLineFormat, LineFormat.getSharedAutoFormat());
                }
            }
        }
    }
}
