/*
 * Supplies the anchor view, menu support, and the current, maximum and minimum zoom ratios to the
 * controls.
 */
package com.tf.thinkdroid.common.widget.zoom;

import android.view.View;

public interface ZoomSource {
		
	public View getParent();
	
	public boolean enabledContextMenu();
	
	public void showContextMenu();
	
	public float getCurrentZoomRatio();
	public float getMaximumZoomRatio();
	public float getMinimumZoomRatio();
}
