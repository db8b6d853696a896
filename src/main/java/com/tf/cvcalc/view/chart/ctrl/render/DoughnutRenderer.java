/*
 * Turns each series of the render data into one ring of doughnut slices. recalc2dDoughnut sets up
 * a PieShapeMaker over the plot area with the hole size and start angle from the pie record. It
 * then walks series and categories, asks the maker for each slice's geometry, and adds one
 * ElementPieShape per slice to the element group in series-then-category order.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.view.chart.ctrl.AxisGroup;
import com.tf.cvcalc.view.chart.ctrl.ElementPieShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.PlotArea;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;
import com.tf.cvcalc.view.chart.ctrl.util.PieShape;
import com.tf.cvcalc.view.chart.ctrl.util.PieShapeMaker;

public class DoughnutRenderer extends Renderer {
    public DoughnutRenderer(GroupOfElements GElements){
        super(GElements);
    }
    

    /**
     * Computes shapes for rendering. 
     */
    @Override
    public void makeElements(){
        recalc2dDoughnut();
    }
    
    protected void recalc2dDoughnut(){
        RenderData renderData = getRenderView().getRenderData();
        // With no data at all, no shapes are added.
        if(renderData.isNullData()){
            return;
        }
          
        PieRec pieRec;
        
        // For other chart formats, a new PieRec supplies the hole size and start angle.
        if (getChartFormatDoc().isPieChart()) {
            pieRec = (PieRec)getChartFormatDoc().getChartTypeRec();
        } else {
            pieRec = new PieRec();
        }

        double circleDegree      = 360f;                                            // degree to convert ratio to real degree
        double totalAbsData      = renderData.getAbsSumOfSeriesData(0);
        double degreePerValue    = circleDegree / totalAbsData;
        short groupDistance     = getGroupDistance();
        int pieCount             = renderData.getSeriesCount();
        
        AxisGroup axisGroup = (AxisGroup)getRenderView().getParent().getParent();
        PlotArea plotArea = axisGroup.getPlotArea();
        
        // The rectangle starts at the origin with the plot area's size, so slice coordinates are
        // relative to the plot area.
        Rectangle  baseRect   = new Rectangle(0, 0, plotArea.getWidth(), plotArea.getHeight());
        PieShapeMaker maker = new PieShapeMaker(baseRect, getGroupDistance(), pieRec.getHoleSize(), pieCount);
        maker.setStartAngle(pieRec.getStartAngle());
        maker.setup(getRenderView().is3DChart());

        for (int i = 0; i < pieCount; i++) {
            // Series that isZeroSeriesData reports get no ring at all.
            if (renderData.isZeroSeriesData(i)) {
                continue;
            }
            
            // Each series fills a full circle on its own. With values 10, 30 and -60 the absolute
            // sum is 100, so each unit is 3.6 degrees and the slices take 36, 108 and 216 degrees,
            // starting at 0, 36 and 144.
            double pieDegree  = 360f / renderData.getAbsSumOfSeriesData(i);
            double startDegree = 0f;
            for(int j = 0; j < renderData.getCategoryCountAt(i); j++) {
                DataFormatDoc dataFormat = getRenderView().getElementStyle(i, j);
                PieFormatRec pieFmtRec = (dataFormat != null) ? dataFormat.getDataPieFormat() : null;
                // A per-point pie format overrides the group distance for this slice's offset.
                short slicePosition = (pieFmtRec != null) ? pieFmtRec.getRelativeSlicePosition() : groupDistance;

                // only the outermost ring is exploded
                short relativeDistance = (i < pieCount-1) && (pieCount > 1)? 0 : slicePosition;

                // Negative values count by their magnitude, and a missing value gives a zero-width
                // slice.
                double value = renderData.get((byte)0, i, j) != null? Math.abs(renderData.get((byte)0, i, j).doubleValue()) : 0;
                double extAngle = value * pieDegree;
                
                PieShape pie = maker.createShape(startDegree, extAngle, relativeDistance, i, false);
                
                ElementPieShape shape = new ElementPieShape(dataFormat, getElements());
                shape.setShapeType((byte) 5);
                shape.setTrackerPoints(pie.getTrackerPoints());
                shape.setStartAngle(pie.getStartAngle());
                shape.setExtAngle(pie.getExtAngle());
                shape.setAll(i, j, pie.getMainShape());
                
                getElements().add(shape);
                
                // Each slice starts where the previous one ended, so the slices run on around the
                // ring.
                startDegree += extAngle;
            }
        }
    }

}
