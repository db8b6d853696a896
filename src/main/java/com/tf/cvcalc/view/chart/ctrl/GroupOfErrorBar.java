package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.Node;

import java.util.ArrayList;

/**
 * This class is for putting several DataSeries to 3D converter when Error Bar
 * of several DataSeries are showing.
 * 
 */
public class GroupOfErrorBar extends CompositeNode {

	/**
	 * An error bar array
	 */
	private ArrayList<IndexedDataSeriesDoc> m_errorBarDataSeriesDocList;

	/**
	 * 
	 * @param model
	 * @param parent
	 */
	public GroupOfErrorBar(Node model, AbstractNode parent) {
	    super(model, parent);
	    
		// The list only collects series. Views are built from it in loadChildren, so a series
		// added later shows nothing until the next reload.
		m_errorBarDataSeriesDocList = new ArrayList<IndexedDataSeriesDoc>();
	}

	/**
	 * @param dataSeriesDoc
	 */
	public void addSeriesDoc(IndexedDataSeriesDoc dataSeriesDoc) {
	    m_errorBarDataSeriesDocList.add(dataSeriesDoc);
	}

	/**
	 * Axis logical max, min value may changed when ChartType is 3D. So at the
	 * moment this method will be called all image of ErrorBars of ErrorBar list
	 * will be changed.
	 */
	public void calcPositions() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// The cast holds because loadChildren adds only ErrorBar children.
			ErrorBar errBar = (ErrorBar) getChild(i);
			errBar.calcErrorBarPosition();
		}
	}

	@Override
	public void loadChildren() {
		// Old views are dropped on every load, so the group stays empty when the early return
		// below is taken.
		removeAll();
		
		ChartFormat parent = (ChartFormat) getParent();
		// Error bars are built only for 2D charts with axes. The parent must be a ChartFormat or
		// this cast fails.
		if (parent.is3DChart() || !parent.hasAxes()) {
		    return;
		} 

        int size = m_errorBarDataSeriesDocList.size();
        for (int i = 0; i < size; i++) {
            IndexedDataSeriesDoc dataSeriesDoc = m_errorBarDataSeriesDocList.get(i);
            ErrorBar errBar = new ErrorBar(dataSeriesDoc, this);
            add(errBar);
        }
	}

}
