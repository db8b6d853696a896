/*
 * Draws gridlines from the point arrays the Grid controller computes, picking one of three
 * layouts. Radar charts get rings of rotated points, 3D charts other than surface and pie get two
 * joined segments per gridline, and all other charts get one segment per gridline. Nothing is
 * drawn while the controller reports the grid as hidden.
 */
package com.tf.cvcalc.view.chart;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.AbstractNode;
import com.tf.cvcalc.view.chart.ctrl.Grid;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.util.CVChartMathUtils;

public class GridView extends AbstractView {

    public GridView(AbstractNode parentNode) {
        super(parentNode);
    }

    /**
     * 3D 차트의 그리드를 그린다.
     * 
     */
    private void draw3D(ChartGraphics<?> g, Point2D[][] gridPoints, LineFormatRec lineFormatRec) {

        // Rows 0, 1 and 2 are parallel arrays indexed by gridline, and row 0 sets the count, so
        // the other rows must be at least as long. A null array draws nothing.
        for (int i = 0; (gridPoints != null) && (i < gridPoints[0].length); i++) {
            drawLine(g, lineFormatRec, gridPoints[0][i], gridPoints[1][i]); // 주평면            
            drawLine(g, lineFormatRec, gridPoints[1][i], gridPoints[2][i]); // 바닥면
        }
    }
    
    /**
     * gridPoints을 이용해서 그리드를 그린다.
     */
    private void drawGeneral(ChartGraphics<?> g, Point2D[][] gridPoints, LineFormatRec lineFormatRec) {

        for (int i = 0; (gridPoints != null) && (i < gridPoints[0].length); i++) {
            drawLine(g, lineFormatRec, gridPoints[0][i], gridPoints[1][i]);            
        }
    }
    
    /**
     * 라인을 그린다.
     */
    private void drawLine(ChartGraphics<?> g, LineFormatRec lineFormatRec, Point2D start, Point2D end) {
        g.drawLine(start, end, lineFormatRec, LineFormat.getSharedAutoFormat());        
    }

    /**
     * gridPoints을 이용해서 그리드를 그린다.
     */
    private void drawRadarGrid(ChartGraphics<?> g, Point2D[][] gridPoints, int axisHeight, int catCount, LineFormatRec lineFormatRec) {
        Point2D gridStart, gridEnd;

        // Each ring starts at the grid point of row 0 and visits catCount rotated points, passing
        // angles of 360/catCount times j together with axisHeight. For example, catCount 4 gives
        // 90, 180, 270 and 360 degrees. With catCount 0 the inner loop does not run.
        for (int i = 0; (gridPoints != null) && (i < gridPoints[0].length); i++) {
            gridStart = gridPoints[0][i];
            gridEnd = null;

            for (int j = 1; j <= catCount; j++) {
                gridEnd = CVChartMathUtils.rotate(360.0 / catCount * j, gridPoints[0][i], axisHeight);
                drawLine(g, lineFormatRec, gridStart, gridEnd);
                // Each end becomes the next start, so consecutive rotated points form one
                // connected chain.
                gridStart = gridEnd;                
            }
        }
    }    
 
    @Override
    public void paintContent(ChartGraphics<?> g) {
        Grid controller = (Grid) this.controller;
        if (controller.isShowing()) {
            Point2D[][] gridPoints = controller.getGridPoints();
            if (controller.isRadarChart()) {
                drawRadarGrid(g, gridPoints,
                        controller.getAxisHeight(),
                        controller.getCategoryCount(),
                        controller.getLineFormat());
            } else if (controller.is3DChartExceptSurfacePie()) {
                draw3D(g, gridPoints, controller.getLineFormat());                
            } else {
                drawGeneral(g, gridPoints, controller.getLineFormat());
            }
        }
	}
}
