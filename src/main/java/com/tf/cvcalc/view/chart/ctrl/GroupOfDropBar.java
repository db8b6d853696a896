/*
 * Builds one drop bar per render category from the first and last series of a chart format, then
 * sizes and places the bars on the plot. loadChildren adds an up bar when the last series value is
 * greater than the first and a down bar otherwise. A null placeholder goes in when either value is
 * missing, so child index equals category index. calcPositions reads those children by category
 * index. It centres each bar on the first series element point from GroupOfElements and spans it
 * vertically between the two values in physical coordinates. loadChildren has to run before
 * calcPositions, and the element points must already exist.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

public class GroupOfDropBar extends CompositeNode {

    public GroupOfDropBar(Node model, AbstractNode parent) {
        
        super(model, parent);
    }

    /**
     * Width is axis length over category intervals, divided by gap plus one. Example: a 400-pixel
     * axis with 4 categories drawn between ticks gives 100 per category, and a 150 gap gives 100 /
     * 2.5 = 40. Intervals are the category count, or one less when the axis is not between
     * categories, and never below 1.
     */
    private int getBarWidth() { 
        
        AxisGroup axisGroup = (AxisGroup) getParent().getParent().getParent();
        int axisLength = axisGroup.getAxis((byte) 0x00).getAxisPhysicalLength();
        float renderCategoryCount = ((ChartFormat) getParent()).getRenderCategoryCount();
        float intervals = axisGroup.getAxis((byte) 0x00).isAxisBetweenCategories() ? renderCategoryCount : renderCategoryCount - 1;
        if (intervals < 1) {
            intervals = 1;
        }
        return (int)((axisLength/intervals)/(getGapWidth() + 1));
    }

    /**
     * The gap is stored in percent, so 150 becomes 1.5; it is always read from the up bar, also
     * for down bars.
     */
    private float getGapWidth() { 
        
        return (float) ((ChartFormatDoc) getModel()).getUpDropBar().getDropBarOption().getGapWidth() / 100;
    }

    public void calcPositions() { 
        
        if(getChildCount() == 0) {
            return;
        }
        
        AxisGroup axisGroup = (AxisGroup) getParent().getParent().getParent();
        
        int renderCategoryCount = ((ChartFormat) getParent()).getRenderCategoryCount();
        int renderSeriesCount = ((ChartFormat) getParent()).getRenderSeriesCount();
        
        int lastSeriesIdx = renderSeriesCount - 1;
        
        int barWidth = getBarWidth();
        int plotWidth = axisGroup.getPlotArea().getWidth();
        
        RenderData renderData = ((ChartFormat) getParent()).getRenderData();
        CoordinatesSystem coordinatesSystem = axisGroup.getCoordinatesSystem();
        
        GroupOfElements elementGroup = ((ChartFormat) getParent()).getElements();

        for(int cidx = 0; cidx < renderCategoryCount; cidx++) {

            DropBar dropBar = (DropBar)getChild(cidx);

            if (dropBar == null) {
                continue;
            }

            // The bar's horizontal centre is the first series element point for this category.
            PlotPoint blc = elementGroup.getElementLogicalPoint(0, cidx);
            Double firstData = renderData.get((byte) 0, 0, cidx);
            Double x  = renderData.get((byte) 1, 0, cidx);
            
            // Both ends use the same x, taken from row 1 of the render data, with row 0 giving the
            // value; missing numbers count as 0.
            PlotPoint firstPoint = coordinatesSystem.getLogicalPosition(
                    (x == null ? 0 : x.doubleValue()),
                    0,
                    (firstData == null ? 0 : firstData.doubleValue()),
                    true, false);

            Double lastData = renderData.get((byte) 0, lastSeriesIdx, cidx);
            PlotPoint lastPoint = coordinatesSystem.getLogicalPosition(
                    (x == null ? 0 : x.doubleValue()),
                    0,
                    (lastData == null ? 0 : lastData.doubleValue()),
                    true, false);
            
            Point2D startPoint = coordinatesSystem.convertPhysicalPoint(firstPoint);
            Point2D endPoint = coordinatesSystem.convertPhysicalPoint(lastPoint);
            Point2D blcPoint = coordinatesSystem.convertPhysicalPoint(blc);
            
            double width = barWidth;
            double height = Math.abs(startPoint.getY() - endPoint.getY()); 
            double x1 = blcPoint.getX() - width/2;
            double y1 = Math.min(startPoint.getY(), endPoint.getY()); 
            
            // At the left edge the bar starts at 0 with half width: centre 10 and width 40 give x1
            // = -10, so it becomes 0 to 20. At the right edge only the width is halved and x1
            // stays.
            if(x1 < 0) {
                
                x1 = 0;
                width = barWidth / 2d; 
                
            } else if(x1 + width > plotWidth) {
                
                width = barWidth / 2d;
            }
            
            dropBar.setSize((int) width, (int) height);
            dropBar.setLocation((int) x1, (int) y1);
        }
    }

    public void loadChildren() { 
        
        removeAll();
        
        ChartFormatDoc chartFormatDoc = (ChartFormatDoc) getModel();
        
        DropBarDoc upBarDoc = chartFormatDoc.getUpDropBar();
        DropBarDoc downBarDoc = chartFormatDoc.getDownDropBar();
        
        int renderCategoryCount = ((ChartFormat) getParent()).getRenderCategoryCount();
        int renderSeriesCount = ((ChartFormat) getParent()).getRenderSeriesCount();
        int lastSeriesIdx = renderSeriesCount - 1;
        
        RenderData renderData = ((ChartFormat) getParent()).getRenderData();

        for(int cidx = 0; cidx < renderCategoryCount; cidx++) {
            
            Double firstData = renderData.get((byte) 0, 0, cidx);
            Double lastData = renderData.get((byte) 0, lastSeriesIdx, cidx);
            
            if(firstData == null || lastData == null) {
                
                // The null keeps later bars at their category index; calcPositions skips it.
                add(null);
                continue;
            }
            
            DropBar dropBar = null;
            
            // Equal values give a down bar; the Double objects are unboxed for this comparison.
            if(lastData > firstData) {
                
                dropBar = new DropBar(upBarDoc, this);
                dropBar.setType((byte) 0);
                
            } else {
                
                dropBar = new DropBar(downBarDoc, this);
                dropBar.setType((byte) 1);
            }
            
            add(dropBar);
        }
    }

}
