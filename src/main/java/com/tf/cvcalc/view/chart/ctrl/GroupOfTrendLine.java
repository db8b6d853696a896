package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;

import java.util.ArrayList;

/**
 * This class is for putting several DataSeries to trendline converter when
 * TrendLine of several DataSeries are showing.
 * 
 */
public class GroupOfTrendLine extends CompositeNode {

    /**
     * A trend line array
     */
    private ArrayList<IndexedDataSeriesDoc> trendLinesList;

    /**
     * Constructor
     * 
     * @param model
     * @param parent
     */
    public GroupOfTrendLine(Node model, AbstractNode parent) {
        super(model, parent);
        
        // The list only collects series. TrendLine views are built from it in loadChildren.
        trendLinesList = new ArrayList<IndexedDataSeriesDoc>();
    }

    /**
     * adds the series document
     */
    public void addSeriesDoc(IndexedDataSeriesDoc seriesDoc) {
        trendLinesList.add(seriesDoc);
    }

    /**
     * Axis logical max, min value may changed when ChartType is 3D. So at the
     * moment this method will be called all image of TrendLines of TrendLine list
     * will be changed.
     */
    public void calcPositions() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast holds because loadChildren adds only TrendLine children.
            TrendLine trendline = (TrendLine) getChild(i);
            trendline.calcTrendLinePositoin();
        }
    }

    @Override
    public void loadChildren() {
        // Always cleared, so 3D charts and charts without axes end up with no trend lines.
        removeAll();
        
        ChartFormat parent = (ChartFormat) getParent();
        boolean is3D = parent.is3DChart();
        boolean hasAxis = parent.hasAxes();
        
        //Create children.
        if (!is3D && hasAxis) {
            int size = trendLinesList.size();
            for (int i = 0; i < size; i++) {
                IndexedDataSeriesDoc seriesDoc = trendLinesList.get(i);
                TrendLine trendLine = new TrendLine(seriesDoc, this);
                // Each trend line loads its own children before it is added to this group.
                trendLine.loadChildren();
                add(trendLine);
            }
        }
    }
    
}
