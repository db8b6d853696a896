/*
 * Builds one filled polygon per non-null series for a filled radar chart. The coordinate system
 * converts each category's logical point to a physical point, and the points are joined in
 * category order. The closed path becomes a single ElementPlaneShape added to the element group.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.view.chart.ctrl.ElementPlaneShape;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

public class FilledRadarRenderer extends Renderer {

	public FilledRadarRenderer(GroupOfElements GElements) {
		super(GElements);
	}
	
	private void makeRadarShapes() {
		CoordinatesSystem cs = this.getCoordinatesSystem();
		
		RenderData dataInfo = this.getRenderView().getRenderData();
		GeneralPath area = null;
		Point2D p = null;
		ElementPlaneShape shape = null;
		int szSeries = this.getSeriesCount();
		
		for(int i=0; i<szSeries; i++) {
			if(dataInfo.isNullSeriesData(i)) {
				continue;
			}
			area = new GeneralPath();
			for(int j=0; j<dataInfo.getCategoryCountAt(i); j++) {
				p = cs.convertPhysicalPoint(getLogicalPoint(i, j));
				// The first point of a new path starts it with moveTo, and each later point draws
				// a line to it.
				if(area.getCurrentPoint() == null) {
					area.moveTo((float)p.getX(), (float)p.getY());
				} else {
					area.lineTo((float)p.getX(), (float)p.getY());
				}
			}
			area.closePath();
			
			// Category index -1 is passed for both the style and the shape, since one shape covers
			// the whole series.
			shape = new ElementPlaneShape( this.getRenderView().getElementStyle(i, -1), this.getElements());
			shape.setAll(i, -1, area);
			getElements().add(shape);
		}
	}
    
    @Override
    public void makeElements() {
            makeRadarShapes();
    }
}
