/*
 * Passes its element group to LineRenderer and adds no behaviour of its own.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;

public class StackLineRenderer extends LineRenderer {
	public StackLineRenderer(GroupOfElements iGroupOfEle) {
		super(iGroupOfEle);
	}
}
