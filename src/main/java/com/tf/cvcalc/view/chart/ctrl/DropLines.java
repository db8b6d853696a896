/*
 * Computes and paints drop lines, the vertical segments that run from each category's plotted
 * value to its baseline. calcPositions rebuilds the inherited line list: it reads values from the
 * parent chart format's render data, maps them through the axis group's coordinate system into
 * physical points, and stores one line per series and category. paintDropLines only draws what
 * that list holds, so calcPositions must run first. The line style comes from the drop-line record
 * of the chart format document.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.coordinates.Vertex;
import com.tf.cvcalc.view.chart.ctrl.data.ChartLine;
import com.tf.cvcalc.view.chart.ctrl.data.LineFormat;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

public class DropLines extends Lines {

    /**
     * 강하선 객체를 정의하는 클래스<br>
     * @param model  강하선 모델 객체
     * @param parentNode 부모노드
     */
    public DropLines(Node model, AbstractNode parentNode) {
        super(model, parentNode);
    }

    /**
     * 강하선 영역을 계산<br>
     */
    public void calcPositions() {
        // Clears lines from any earlier pass, so repeated calls do not stack duplicate segments.
        clearLineList();

        ChartFormat chartFormat = (ChartFormat) getParent();
        AxisGroup groupView = (AxisGroup) chartFormat.getParent().getParent();
        
        RenderData cvtData = chartFormat.getRenderData();
        CoordinatesSystem coorArea = groupView.getCoordinatesSystem();
        
        int catCnt = cvtData.getCategoryCount();
        boolean is3DChart = chartFormat.is3DChart();
        // Only a 3D chart whose axis group has axis 2 gets one row of drop lines per series;
        // otherwise the loop runs once, with series index 0.
        boolean is3DCoor = is3DChart && (groupView.getAxis((byte) 2) != null);
        boolean isAreaChart = chartFormat.isAreaChart();
        int rChartSerCnt = is3DCoor ? chartFormat.getRenderSeriesCount() : 1;
        
        for (int seriesIdx = 0; seriesIdx < rChartSerCnt; seriesIdx++) {
            
            for (int catIdx = 0; catIdx < catCnt; catIdx++) {

                Double xDouble = cvtData.get((byte) 1, seriesIdx, catIdx);
                Double yDouble = cvtData.get((byte) 0, seriesIdx, catIdx);
                
                // Without that axis, each category gets one line spanning the extremes across all
                // series, stretched to reach zero: max 5 and min -2 give 5 to -2, and max -3 and
                // min -7 give 0 to -7. With it, the line starts at that series' own value, and a
                // null value counts as 0.
                double yVal = is3DCoor ? (yDouble == null ? 0 : yDouble.doubleValue()) : Math.max(cvtData.getCategoryMaxAt(catIdx), 0);
                double yMin = Math.min(0, cvtData.getCategoryMinAt(catIdx));
                // A null x value falls back to the category index, and seriesIdx + 1 places the
                // point in its series row.
                PlotPoint min = coorArea.getLogicalPosition(xDouble == null ? catIdx : xDouble.doubleValue(), seriesIdx + 1, yVal, true, true);
                PlotPoint max = coorArea.getLogicalPosition(xDouble == null ? catIdx : xDouble.doubleValue(), seriesIdx + 1, yMin, true, true);
                
                if (is3DCoor || is3DChart) {
                    Vertex zBaseMin = (Vertex) min;
                    Vertex zBaseMax = (Vertex) max;
                    
                    // In 3D both ends move back along z by the element depth, halved for area
                    // charts; the casts above expect Vertex positions in that case.
                    double depth = chartFormat.getElements().getElementLogicalDepth() * (isAreaChart ? 1/2.d : 1);
                    
                    zBaseMin.setZ(zBaseMin.getZ() - depth);
                    zBaseMax.setZ(zBaseMax.getZ() - depth);
                }
                
                Point2D point2DMin = coorArea.convertPhysicalPoint(min);
                Point2D point2DMax = coorArea.convertPhysicalPoint(max);
                
                // Each line keeps its series and category indices, which paintDropLines uses to
                // filter.
                addLine(seriesIdx, catIdx, point2DMin.getX(), point2DMin.getY(), point2DMax.getX(), point2DMax.getY());
            }
        }
    }
    
    /**
     * 모델 객체를 반환<br>
     * 
     * @return 모델객체
     */
    @Override
    public LineFormatRec getLineFormat() {
        return ((ChartFormatDoc) getModel()).getDropLine().getLineFormat();
    }
    
    /**
     * 강하선을 그림<br>
     * 
     * @param seriesIndex 시리즈 인덱스 (음수이면 모든 선을 그림)
     * @param categoryIndex 카테고리 인덱스 (음수이면 해당 시리즈의 모든 선을 그림)
     * @param g 강하선을 그리기 위한 객체
     */
    public void paintDropLines(int seriesIndex, int categoryIndex, ChartGraphics<?> g) {

        LineFormatRec lineFmt = getLineFormat();
        int lineNum = lineList.size();
        
        for( int i = 0; i < lineNum; i++ ) {
        	ChartLine chartLine = lineList.get(i);
        	if(seriesIndex < 0){
        		g.draw(chartLine.getLine(), lineFmt, LineFormat.getSharedAutoFormat());
        		continue;
        	}
        	
            // For example, (0, -1) draws every line of series 0, while (0, 3) draws only the line
            // of series 0 at category 3.
            if((chartLine.getSeriesIndex() == seriesIndex) &&
               (categoryIndex < 0 || chartLine.getCategoryIndex() == categoryIndex)){
                g.draw(chartLine.getLine(), lineFmt, LineFormat.getSharedAutoFormat());
            }
        }
    }
}
