package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.coordinates.PlotPoint;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

/**
 * HiLoLine ManeChartConvertGroupControl class in Chart Model.
 * 
 */
public class HiLowLines extends Lines {

	/**
	 * Constructor
	 * 
	 * @param model
	 * @param parent
	 */
	public HiLowLines(Node model, AbstractNode parent) {
	    super(model, parent);
	}

	/**
	 * axis logical max, min value may changed when ChartType is 3D. So at the
	 * moment this method will be called all image of lines of this class will
	 * be changed.
	 */
	public void calcPositions() {
		// Lines are rebuilt on each call so positions from an earlier axis scale do not remain.
		clearLineList();
		RenderData data = ((ChartFormat) getParent()).getRenderData();
		// The coordinate system comes from the AxisGroup three levels up, so this object must sit
		// under ChartFormat in that tree.
		CoordinatesSystem coordSystem = ((AxisGroup) getParent().getParent().getParent()).getCoordinatesSystem();
		int pointCnt = data.getCategoryCount();
		GroupOfElements elements = ((ChartFormat) getParent()).getElements();
		for (int i = 0; i < pointCnt; i++) {
			PlotPoint pcl = elements.getElementLogicalPoint(0, i);			
			
			// A null value falls back to 0.0 for both end points.
			Double lc = data.get((byte) 1, 0, i);
			// One point is at the category maximum and one at the minimum, so the line spans the
			// category's range at the element's x.
			PlotPoint plCoord = coordSystem.getLogicalPosition(lc != null ? lc.doubleValue() : 0.0, 0, data.getCategoryMaxAt(i), true, false);
			PlotPoint plCoord2 = coordSystem.getLogicalPosition(lc != null ? lc.doubleValue() : 0.0, 0, data.getCategoryMinAt(i), true, false);
			
			Point2D pcMaxU = coordSystem.convertPhysicalPoint(plCoord);
			Point2D pcMaxD = coordSystem.convertPhysicalPoint(plCoord2);
			Point2D pc = coordSystem.convertPhysicalPoint(pcl);

			addLine(-1, i, pc.getX(), Math.min(pcMaxU.getY(), pcMaxU.getY()), pc.getX(), pcMaxD.getY());

		}
	}

	@Override
	public LineFormatRec getLineFormat() {
	      ChartFormatDoc chartFmtDoc = (ChartFormatDoc)getModel();
	        return chartFmtDoc.getHighLowLine().getLineFormat();
	}
}
