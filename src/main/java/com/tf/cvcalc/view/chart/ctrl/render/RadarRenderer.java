package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;

/**
 * 
 * Renderer for the Radar Chart.<br/>
 * It is mostly same as LineRenderer, so it is inherited from it.
 */
public class RadarRenderer extends LineRenderer {

	/**
	 * Constructor
	 * 
	 * @param elements
	 *            {@link GroupOfElements} instance.
	 */
	public RadarRenderer(GroupOfElements elements) {
		// LineRenderer checks isRadarChart itself to close each line and skip smoothing.
		super(elements);
	}
}
